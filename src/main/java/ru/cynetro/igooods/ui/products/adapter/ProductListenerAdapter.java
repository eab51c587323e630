package ru.cynetro.igooods.ui.products.adapter;

import ru.cynetro.igooods.product.Product;

/**
 * A ProductListener that ignores every gesture; subclasses override only the ones they handle.
 */
public abstract class ProductListenerAdapter implements ProductListener {

    @Override
    public void onProductClick(Product product) {
    }

    @Override
    public void onProductLongClick(Product product) {
    }

    @Override
    public void onAddToCart(Product product) {
    }
}
