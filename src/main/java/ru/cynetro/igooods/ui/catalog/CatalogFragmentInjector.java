/*
 * Sets CatalogFragment.presenter directly to the presenter passed in.
 */
package ru.cynetro.igooods.ui.catalog;

public final class CatalogFragmentInjector {

    public static void bindPresenter(CatalogFragment fragment, CatalogPresenter presenter) {
        fragment.presenter = presenter;
    }
}
