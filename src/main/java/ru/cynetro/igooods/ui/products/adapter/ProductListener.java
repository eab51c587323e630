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
     * The minus button lowers the amount. A listener that offers no removal of its own opens the
     * product instead, where its amount can be lowered.
     */
    default void onRemoveFromCart(Product product) {
        onProductClick(product);
    }

    default void onDecrementClick(Product product) {
        onRemoveFromCart(product);
    }

    default void onDecrement(Product product) {
        onRemoveFromCart(product);
    }
}
