/*
 * Supplies the Moxy view state for the About screen: a fresh AboutViewState per call, cast through
 * a raw type to the wildcard type.
 */
package ru.cynetro.igooods.ui.about;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Each call to getViewState() returns a new AboutViewState.
 */
public class AboutPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return (MvpViewState<? extends MvpView>) (MvpViewState) new AboutViewState();
    }
}
