/*
 * Display values for a weighted product row, with the amount text and the size kept as separate
 * strings.
 */
package ru.cynetro.igooods.order.state.weighted;

import com.bumptech.glide.request.RequestOptions;

public interface WeightedProductState {
    String getName();

    String getImageUrl();

    String getPrice();

    RequestOptions getImageKey();

    String getAmountText();

    int getTextColor();

    String getSize();
}
