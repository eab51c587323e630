/*
 * Assigns the fragment's package-visible presenter field directly.
 */
package ru.cynetro.igooods.ui.advertising;

public final class AdvertisingInjector  {
    public static void injectPresenter(AdvertisingFragment fragment, AdvertisingPresenter presenter) {
        fragment.presenter = presenter;
    }
}
