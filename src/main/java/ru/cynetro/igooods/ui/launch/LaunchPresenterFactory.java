package ru.cynetro.igooods.ui.launch;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Each call to getViewState() returns a new LaunchRouter.
 */
public class LaunchPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LaunchRouter();
    }
}
