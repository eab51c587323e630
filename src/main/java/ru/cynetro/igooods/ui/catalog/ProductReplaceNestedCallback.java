package ru.cynetro.igooods.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.product.Product;

/**
 * Reports each diff event after a cart add through DiffProductsConsumer: it unboxes the count and
 * forwards the event's product, count and flag to sendAddProductEvent, with the product captured
 * at construction passed first.
 */
final class ProductReplaceNestedCallback extends Lambda<Unit>  implements Function3<Product, Integer, Boolean, Unit> {
    final CatalogPresenter presenter;
    final Product product;

    @Override
    public Unit invoke(Product obj, Integer obj2, Boolean obj3) {
        // Unboxing goes through Number, so a null count throws NullPointerException before any
        // report is sent.
        onProductReplacedNested(obj, ((Number) obj2).intValue(), obj3);
        return Unit.INSTANCE;
    }

    public final void onProductReplacedNested(Product product, int i2, boolean z) {
        presenter.sendAddProductEvent(this.product, product, i2, z);
    }

    ProductReplaceNestedCallback(CatalogPresenter catalogPresenter, Product product2) {
        super(3);
        this.presenter = catalogPresenter;
        this.product = product2;
    }
}
