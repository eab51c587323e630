package ru.cynetro.igooods.ui.products.adapter;

/**
 * Clicks on the controls of a ProductView.
 */
public interface ProductViewCallback {

    void onContainerClick();

    void onIncrementClick();

    void onDecrementClick();
}
