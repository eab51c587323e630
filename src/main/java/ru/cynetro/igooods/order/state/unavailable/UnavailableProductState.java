/*
 * Display values for an unavailable product row, including its state icon.
 */
package ru.cynetro.igooods.order.state.unavailable;

public interface UnavailableProductState {
    String getName();

    String getImageUrl();

    String getPrice();

    int getIconRes();

    int getTextColor();

    String getSize();
}
