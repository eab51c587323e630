/*
 * Read-only contract for the delivery summary row: texts, color values and int visibility codes
 * for each part, plus the error text and the elevator price text.
 */
package ru.cynetro.igooods.checkout.delivery;

public interface DeliveryItemState {
    int getClearButtonVisibility();

    int getEmptyVisibility();

    String getErrorText();

    String getFillMessage();

    int getHintVisibility();

    String getPlaceholder();

    String getPriceText();

    String getSubtitle();

    int getSubtitleVisibility();

    String getTitle();

    int getTitleColor();

    String getValue();

    int getValueColor();

    int getValueVisibility();

    int getVisibility();
}
