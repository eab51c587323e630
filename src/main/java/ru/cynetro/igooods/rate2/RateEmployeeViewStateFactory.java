/*
 * Gives the MVP library a new RateEmployeeViewState each time getViewState is called.
 */
package ru.cynetro.igooods.rate2;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class RateEmployeeViewStateFactory extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new RateEmployeeViewState();
    }
}
