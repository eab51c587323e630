package ru.cynetro.igooods.ui.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.product.Product;

/**
 * Used by decrementProduct. It forwards exactly as AddProductDiffCallback does, with the stored
 * product as the old product and the callback's product as the new one.
 */
final class ReplaceProductDiffCallback extends Lambda<Unit> implements Function3<Product, Integer, Boolean, Unit> {
    final CartPresenter presenter;
    final Product product;

    @Override
    public Unit invoke(Product p1, Integer p2, Boolean p3) {
        // Unboxes quantity and the flag, so a null for either throws NullPointerException.
        handleChange(p1, p2.intValue(), p3);
        return Unit.INSTANCE;
    }

    public final void handleChange(Product newProduct, int quantity, boolean isReplace) {
        CartPresenter.forwardAddProductEvent(this.presenter, this.product, newProduct, quantity, isReplace);
    }

    ReplaceProductDiffCallback(CartPresenter presenter, Product product) {
        super(3);
        this.presenter = presenter;
        this.product = product;
    }
}
