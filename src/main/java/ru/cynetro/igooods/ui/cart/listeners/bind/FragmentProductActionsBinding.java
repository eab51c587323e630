/*
 * Adapts CartActionListener to ProductCallbacks: each increment or decrement for a Product is
 * passed on with the fragment fixed at construction. One ProductCallbacks implementation can
 * therefore serve several fragments through separate bindings.
 */
package ru.cynetro.igooods.ui.cart.listeners.bind;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.order.listener.CartActionListener;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.cart.listeners.callbacks.ProductCallbacks;

// Forwards product actions to the callbacks together with the owning fragment.
public final class FragmentProductActionsBinding implements CartActionListener {

    /**
     * Both references are set at construction and never replaced.
     */
    private final Fragment fragment;
    private final ProductCallbacks listener;

    public FragmentProductActionsBinding(Fragment fragment, ProductCallbacks listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onIncrement(Product product) {
        listener.onIncrement(fragment, product);
    }

    @Override
    public void onDecrement(Product product) {
        listener.onDecrement(fragment, product);
    }

}
