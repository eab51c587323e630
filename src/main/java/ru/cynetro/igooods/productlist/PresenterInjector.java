/*
 * Writes a given ProductListPresenter straight into a ProductsFragment's presenter field.
 */
package ru.cynetro.igooods.productlist;

public final class PresenterInjector {

    public static void setPresenter(ProductsFragment fragment, ProductListPresenter presenter) {
        fragment.presenter = presenter;
    }
}
