/*
 * Receives product remove and undo events, each paired with the Fragment it came from.
 */
package ru.cynetro.igooods.ui.cart.listeners.callbacks;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.product.Product;

public interface ServiceCallbacks {
    void onRemove(Fragment fragment, Product product);

    void onUndo(Fragment fragment, Product product);
}
