/*
 * Gives the MVP library a new SelectShopViewCommands to act as the recorded view state for
 * SelectShopView.
 */
package ru.cynetro.igooods.selectshop;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SelectShopPresenterProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SelectShopViewCommands();
    }
}
