package ru.cynetro.igooods.common.fragment;

import c.c.a.d_2;
import c.c.a.g_2;

/**
 * Ties the presenter's view type to g_2, which LayoutFragment implements.
 */
public abstract class BasePresenter<View extends g_2>
        extends d_2<View> {
}
