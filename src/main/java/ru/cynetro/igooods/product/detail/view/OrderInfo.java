/*
 * Each default getter forwards to exactly one abstract state method under another name; for
 * example, getId returns getVisibility and getTitle returns getPictureUrl. There are twelve such
 * pairs. An implementor supplies the twelve state methods plus getPriceText and getScaleType, and
 * gets the card getters for free. Overriding a default getter breaks its pairing with the state
 * method.
 */
package ru.cynetro.igooods.product.detail.view;

import android.text.SpannableString;
import android.widget.ImageView;

public interface OrderInfo {

    default int getId() { return getVisibility(); }
    default boolean isSelected() { return isActionEnabled(); }
    default String getTitle() { return getPictureUrl(); }
    default String getSubtitle() { return getOldPriceText(); }

    default String getDescription() { return getAmountText(); }
    default String getImageUrl() { return getActionText(); }
    default int getImageRes() { return getIncrementIcon(); }
    default int getColor() { return getActionBackground(); }
    default int getPlaceholderRes() { return getActionTextColor(); }
    /**
     * This getter and getScaleType have no default, so every implementor must supply them
     * directly.
     */
    SpannableString getPriceText();
    ImageView.ScaleType getScaleType();
    default boolean isEnabled() { return isIncrementEnabled(); }
    default boolean isVisible() { return isDecrementEnabled(); }

    default int getTextColor() { return getDecrementIcon(); }

    // What the product screen's view states implement; the getters above read them under the
    // names the product card binds.
    int getVisibility();
    boolean isActionEnabled();
    String getPictureUrl();
    String getOldPriceText();
    String getAmountText();
    String getActionText();
    int getIncrementIcon();
    int getActionBackground();
    int getActionTextColor();
    boolean isIncrementEnabled();
    boolean isDecrementEnabled();
    int getDecrementIcon();
}
