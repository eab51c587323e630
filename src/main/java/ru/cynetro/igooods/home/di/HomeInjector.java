/*
 * Lets a HomeActivity receive its presenter; HomeComponentImpl implements it.
 */
package ru.cynetro.igooods.home.di;

import ru.cynetro.igooods.ui.home.HomeActivity;

public interface HomeInjector {
  void inject(HomeActivity activity);
}
