package ru.cynetro.igooods.ui.menu;

import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

/**
 * Calls the presenter makes on the menu screen. Both MenuFragment and MenuViewState implement it.
 */
public interface MenuView extends c.c.a.g_2 {
    void hideProgressDialog();

    void redraw(MenuState menuState);

    void attachAppBarState(AppBarStateListener.State state);

    void showProgressDialog();
}
