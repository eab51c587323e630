/*
 * Read-only contract for a payment row: title, subtitle with its visibility code, and a short
 * code.
 */
package ru.cynetro.igooods.checkout.address;

public interface AddressState {
    String getShortCode();

    String getSubtitle();

    int getSubtitleVisibility();

    String getTitle();
}
