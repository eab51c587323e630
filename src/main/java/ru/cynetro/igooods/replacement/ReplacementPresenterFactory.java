package ru.cynetro.igooods.replacement;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Every call to getViewState() returns a new ReplacementViewDispatcher instead of reusing one.
 */
public class ReplacementPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReplacementViewDispatcher();
    }
}
