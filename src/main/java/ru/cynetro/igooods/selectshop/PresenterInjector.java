/*
 * Stores the supplied presenter directly in the fragment's presenter field.
 */
package ru.cynetro.igooods.selectshop;

public final class PresenterInjector {
    public static void injectPresenter(SelectShopFragment target,SelectShopPresenter presenter)
    {
        target.presenter = presenter;
    }
}
