package ru.cynetro.igooods.checkout.contact;

/**
 * State of the name-and-phone row: the two values, their error texts (null when the field has
 * no error) and the text shown for an emptied field.
 */
public interface CheckoutPersonalState {
    String getTitle();

    String getValue();

    String getHint();

    String getFillMessage();

    String getNote();

    String getPlaceholder();
}
