/*
 * Precomputed display values for an editable cart row; the visibilities are View constants and the
 * text color is a resolved color int.
 */
package ru.cynetro.igooods.order.state.product;

import com.bumptech.glide.request.RequestOptions;

public interface ProductViewState {
    String getName();

    String getImageUrl();

    String getPrice();

    RequestOptions getImageKey();

    String getAmountText();

    int getTextColor();

    int getStockVisibility();

    int getDecrementVisibility();

    int getCommentVisibility();

    String getSize();
}
