package ru.cynetro.igooods.ui.about;

import c.c.a.MvpView;
import c.c.a.ViewStateProvider;
import c.c.a.m.MvpViewState;

/**
 * Each call to a() returns a new AboutViewState.
 */
public class AboutPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> a() {
        return (MvpViewState<? extends MvpView>) (MvpViewState) new AboutViewState();
    }
}
