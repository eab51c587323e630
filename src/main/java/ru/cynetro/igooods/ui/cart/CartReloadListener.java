/*
 * Single-method callback interface for a reload request with no arguments.
 */
package ru.cynetro.igooods.ui.cart;

public interface CartReloadListener {
    void onReload();
}
