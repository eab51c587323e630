/*
 * Supplies Moxy with a new SupportViewState on every getViewState call.
 */
package ru.cynetro.igooods.support2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SupportViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SupportViewState();
    }
}
