package ru.cynetro.igooods.common.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Ties the presenter's view type to g_2, which LayoutFragment implements.
 */
public abstract class BasePresenter<View extends MvpView>
        extends MvpPresenter<View> {
}
