/*
 * Adapts the argument-free CartRetryListener to RetryCallbacks, whose method also needs a
 * Fragment. The fragment and callbacks given at construction are held in final fields and reused
 * on every retry.
 */
package ru.cynetro.igooods.ui.cart.listeners.bind;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.ui.cart.listeners.CartRetryListener;
import ru.cynetro.igooods.ui.cart.listeners.callbacks.RetryCallbacks;

// Forwards the retry event to the callbacks together with the owning fragment.
public final class FragmentCartRetryBinding implements CartRetryListener {

    private final Fragment fragment;
    private final RetryCallbacks listener;

    public FragmentCartRetryBinding(Fragment fragment, RetryCallbacks listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onRetry() {
        listener.onRetryRequested(fragment);
    }
}
