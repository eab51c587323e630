package ru.cynetro.igooods.common.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Ties the presenter's view type to MvpView, which LayoutFragment implements.
 */
public abstract class BasePresenter<View extends MvpView>
        extends MvpPresenter<View> {

    /**
     * The view the presenter drives: Moxy's view state, which replays the commands to each view
     * that attaches.
     */
    public View getView() {
        return getViewState();
    }

    /** The same view state as {@link #getView()}, under the name some presenters use. */
    public View getMvpView() {
        return getViewState();
    }
}
