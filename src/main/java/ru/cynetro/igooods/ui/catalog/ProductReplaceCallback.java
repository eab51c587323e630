/*
 * Reports each diff event from decrementProduct: it unboxes the count and forwards the event's
 * product, count and flag to sendAddProductEvent, with the product captured at construction going
 * first.
 */
package ru.cynetro.igooods.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.product.Product;

final class ProductReplaceCallback extends Lambda<Unit> implements Function3<Product, Integer, Boolean, Unit> {
    final CatalogPresenter presenter;
    final Product product;

    @Override
    public Unit invoke(Product obj, Integer obj2, Boolean obj3) {
        // The Integer is unboxed through Number; a null count would throw NullPointerException
        // here.
        onProductReplaced(obj, ((Number) obj2).intValue(), obj3);
        return Unit.INSTANCE;
    }

    public final void onProductReplaced(Product product, int i2, boolean z) {
        presenter.sendAddProductEvent(this.product, product, i2, z);
    }

    ProductReplaceCallback(CatalogPresenter catalogPresenter, Product product2) {
        super(3);
        this.presenter = catalogPresenter;
        this.product = product2;
    }
}
