/*
 * A single-method callback for a retry request, with no arguments.
 */
package ru.cynetro.igooods.ui.cart.listeners;

public interface CartRetryListener {
    void onRetry();
}
