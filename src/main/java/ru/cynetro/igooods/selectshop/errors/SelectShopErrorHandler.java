/*
 * Callbacks for the two failures of the shop selection screen: loading the shops and selecting
 * one.
 */
package ru.cynetro.igooods.selectshop.errors;

public interface SelectShopErrorHandler {
    void onShopsLoadError(Throwable error);

    void onShopSelectError(Throwable error);
}
