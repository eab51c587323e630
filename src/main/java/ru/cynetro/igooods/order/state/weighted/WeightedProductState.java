package ru.cynetro.igooods.order.state.weighted;

import com.bumptech.glide.q.f_2;

/**
 * Like ProductViewState but without the visibility flags.
 */
public interface WeightedProductState {
    String getName();

    String getImageUrl();

    String getPrice();

    f_2 getImageKey();

    String getAmountText();

    int getTextColor();

    String getSize();
}
