/*
 * Receives increment and decrement requests, each carrying the affected product.
 */
package ru.cynetro.igooods.order.listener;

import ru.cynetro.igooods.product.Product;

public interface CartActionListener {

    void onIncrement(Product product);

    void onDecrement(Product product);
}
