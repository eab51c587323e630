/*
 * Receives product removal and undo; the editable product row calls onRemove.
 */
package ru.cynetro.igooods.order.listener;

import ru.cynetro.igooods.product.Product;

public interface SwipeActionListener {

    void onRemove(Product product);

    void onUndo(Product product);
}
