/*
 * Calls the presenter makes on the menu screen; MenuViewState and MenuFragment both implement
 * them.
 */
package ru.cynetro.igooods.ui.menu;

import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public interface MenuView extends com.arellomobile.mvp.MvpView {
    void hideProgressDialog();

    void redraw(MenuState menuState);

    void attachAppBarState(AppBarStateListener.State state);

    void showProgressDialog();
}
