package ru.cynetro.igooods.ui.products.adapter;

import android.text.SpannableString;

import com.bumptech.glide.request.RequestOptions;

/**
 * Everything a ProductView shows for one product. Visibilities are View.VISIBLE, INVISIBLE or GONE.
 */
public interface ProductViewState {

    /** Medium picture URL, or null when the product has none. */
    String getImageUrl();

    int getPictureBottomPadding();

    RequestOptions getImageRequestOptions();

    SpannableString getPriceText();

    /** Text shown between the two buttons. */
    SpannableString getAmountText();

    String getTitle();

    String getDescription();

    /** Price text size, in sp. */
    float getTextSize();

    int getPicturePadding();

    /** Background of the button bar. */
    int getPictureBackgroundRes();

    int getIncrementVisibility();

    int getFrameDecrementVisibility();

    int getFrameIncrementVisibility();

    int getTextVisibility();

    /** Colour of the button icons. */
    int getIconTint();

    String getSubtitle();

    /** The old price; struck through with getPaintFlags. */
    String getOldPriceText();

    int getPaintFlags();

    /** Visibility of the old price. */
    int getPriceVisibility();

    boolean isDetailsEnabled();
}
