/*
 * Contract for putting the menu screen's dependencies into a MenuFragment.
 */
package ru.cynetro.igooods.di.menu;

import ru.cynetro.igooods.ui.menu.MenuFragment;

public interface MenuInjector {

    void inject(MenuFragment fragment);
}
