/*
 * Adapts a ProductViewingListener to a no-argument Kotlin function, so a ProductView can report
 * that the product captured at bind time was viewed. invoke forwards to reportViewing and returns
 * Unit.
 */
package ru.cynetro.igooods.ui.products.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.product.Product;

final class ProductViewingAction extends Lambda<Unit> implements Function0<Unit> {
    final ProductViewingListener productViewingListener;
    final Product product;

    ProductViewingAction(ProductViewingListener productViewingListener, Product product) {
        // An arity of 0 matches the Function0 interface this lambda implements.
        super(0);
        this.productViewingListener = productViewingListener;
        this.product = product;
    }

    @Override
    public Unit invoke() {
        reportViewing();
        return Unit.INSTANCE;
    }

    public final void reportViewing() {
        this.productViewingListener.onProductViewed(this.product);
    }
}
