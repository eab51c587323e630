/*
 * Lets the error row ask its owner to retry loading.
 */
package ru.cynetro.igooods.product.adapter.callback;

public interface ProductErrorCallback {

    void onRetry();
}
