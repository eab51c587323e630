/*
 * Lets a LaunchActivity receive its presenter; LaunchComponentImpl implements it.
 */
package ru.cynetro.igooods.launch.di;

import ru.cynetro.igooods.ui.launch.LaunchActivity;

public interface LaunchInjector {
  void inject(LaunchActivity activity);
}
