/*
 * Callback with a single no-argument method, onRetry, for retrying.
 */
package ru.cynetro.igooods.checkout.form.view;

public interface RetryListener {
    void onRetry();
}
