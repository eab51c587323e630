/*
 * Receives product increment and decrement events, each paired with the Fragment it came from.
 */
package ru.cynetro.igooods.ui.cart.listeners.callbacks;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.product.Product;

public interface ProductCallbacks {

    void onIncrement(Fragment fragment, Product product);

    void onDecrement(Fragment fragment, Product product);
}
