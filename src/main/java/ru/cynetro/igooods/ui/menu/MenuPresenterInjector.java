/*
 * Assigns the given presenter directly to the fragment's public presenter field.
 */
package ru.cynetro.igooods.ui.menu;

public final class MenuPresenterInjector {
    public static void injectPresenter(MenuFragment menuFragment, MenuPresenter menuPresenter) {
        menuFragment.presenter = menuPresenter;
    }
}
