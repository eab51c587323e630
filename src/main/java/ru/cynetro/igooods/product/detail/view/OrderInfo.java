package ru.cynetro.igooods.product.detail.view;

import android.text.SpannableString;
import android.widget.ImageView;

public interface OrderInfo {

    /**
     * The id is an int here, while chooser items store stable ids as long.
     */
    int getId();
    boolean isSelected();
    String getTitle();
    String getSubtitle();

    String getDescription();
    String getImageUrl();
    int getImageRes();
    int getColor();
    int getPlaceholderRes();
    SpannableString getPriceText();
    ImageView.ScaleType getScaleType();
    boolean isEnabled();
    boolean isVisible();

    int getTextColor();

}
