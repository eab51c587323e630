/*
 * Gives Moxy a new SortView view state on each request; that view state records SortView2 commands
 * and relays them.
 */
package ru.cynetro.igooods.screens.sort;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SortPresenterProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SortView();
    }
}
