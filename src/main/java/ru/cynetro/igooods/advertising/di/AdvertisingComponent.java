/*
 * Declares the one injection entry point, which takes an AdvertisingFragment.
 */
package ru.cynetro.igooods.advertising.di;

import ru.cynetro.igooods.ui.advertising.AdvertisingFragment;

@SuppressWarnings("ALL")
public interface AdvertisingComponent {
  void inject(AdvertisingFragment advertisingFragment);
}
