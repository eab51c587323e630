package ru.cynetro.igooods.ui.products.adapter;

import ru.cynetro.igooods.product.Product;

/**
 * Receives the gestures made on a product row. ProductsAdapterListener implements the three
 * abstract methods; the row views and holders call them under the names of their own controls,
 * which are mapped here onto those three.
 */
public interface ProductListener {

    void onProductClick(Product product);

    void onProductLongClick(Product product);

    void onAddToCart(Product product);

    /** A tap on the row itself opens the product, like onProductClick. */
    default void onContainerClick(Product product) {
        onProductClick(product);
    }

    /** The plus button adds one more of the product to the cart. */
    default void onIncrementClick(Product product) {
        onAddToCart(product);
    }

    default void onIncrement(Product product) {
        onAddToCart(product);
    }

    /**
     * The listener offers no removal of its own, so the minus button opens the product, where its
     * amount can be lowered.
     */
    default void onDecrementClick(Product product) {
        onProductClick(product);
    }

    default void onDecrement(Product product) {
        onProductClick(product);
    }
}
