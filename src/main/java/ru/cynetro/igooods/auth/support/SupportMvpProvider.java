/*
 * Gives the MVP library a new SupportViewDispatcher as the view state on every request for one.
 */
package ru.cynetro.igooods.auth.support;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SupportMvpProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SupportViewDispatcher();
    }
}
