/*
 * Stores the given presenter directly in ProductFragment's field, with no check.
 */
package ru.cynetro.igooods.product.detail;

public final class ProductListPresenterInjector {

    public final static void injectPresenter(ProductFragment target, ProductPresenter presenterObject){
        target.presenter= presenterObject;
    }
}
