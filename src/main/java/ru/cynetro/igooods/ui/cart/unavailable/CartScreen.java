/*
 * Screen contract that either shows one product or shows the empty state.
 */
package ru.cynetro.igooods.ui.cart.unavailable;

import ru.cynetro.igooods.product.Product;

public interface CartScreen {
    void showProduct(Product product);

    void showEmptyState();
}
