/*
 * Receives the product whose view reported that it was viewed.
 */
package ru.cynetro.igooods.ui.products.adapter;

import ru.cynetro.igooods.product.Product;

public interface ProductViewingListener {
    void onProductViewed(Product product);
}
