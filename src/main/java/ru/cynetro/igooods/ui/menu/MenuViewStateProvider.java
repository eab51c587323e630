/*
 * Hands Moxy a new MenuViewState each time it asks for the menu's view state.
 */
package ru.cynetro.igooods.ui.menu;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class MenuViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new MenuViewState();
    }
}
