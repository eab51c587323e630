/*
 * Adapts SwipeActionListener to ServiceCallbacks, forwarding each undo or remove for a Product
 * together with the fragment fixed at construction. Each listener method maps to the
 * ServiceCallbacks method of the same name.
 */
package ru.cynetro.igooods.ui.cart.listeners.bind;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.order.listener.SwipeActionListener;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.cart.listeners.callbacks.ServiceCallbacks;

// Forwards swipe actions to the callbacks together with the owning fragment.
public final class FragmentProductSectionBinding implements SwipeActionListener {

    /**
     * Both references are set at construction and never replaced.
     */
    private final Fragment fragment;
    private final ServiceCallbacks listener;

    public FragmentProductSectionBinding(Fragment fragment, ServiceCallbacks listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onUndo(Product product) {
        listener.onUndo(fragment, product);
    }

    @Override
    public void onRemove(Product product) {
        listener.onRemove(fragment, product);
    }

}
