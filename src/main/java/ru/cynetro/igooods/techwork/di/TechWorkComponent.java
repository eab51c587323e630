/*
 * Declares the one injection entry point, which takes a TechWorkActivity.
 */
package ru.cynetro.igooods.techwork.di;

import ru.cynetro.igooods.ui.techwork.TechWorkActivity;

@SuppressWarnings("ALL")
public interface TechWorkComponent {
  void inject(TechWorkActivity techWorkActivity);
}
