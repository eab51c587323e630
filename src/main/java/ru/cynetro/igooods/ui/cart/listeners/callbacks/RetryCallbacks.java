/*
 * Receives retry requests, along with the Fragment that made each one.
 */
package ru.cynetro.igooods.ui.cart.listeners.callbacks;

import androidx.fragment.app.Fragment;

public interface RetryCallbacks {
    void onRetryRequested(Fragment fragment);
}
