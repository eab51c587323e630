/*
 * Callback that receives a product, an int index and a long custom weight.
 */
package ru.cynetro.igooods.product.detail;

import ru.cynetro.igooods.product.Product;

public interface AddToCartListener {
    void onAddToCart(Product product, int index, long customWeight);
}
