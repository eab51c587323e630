/*
 * Read-only contract for a text input row: value, label, error text, fill message and visibility
 * codes.
 */
package ru.cynetro.igooods.checkout.input;

public interface InputState {
    int getClearButtonVisibility();

    int getEmptyVisibility();

    String getErrorText();

    String getFillMessage();

    String getLabel();

    String getValue();
}
