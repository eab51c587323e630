/*
 * The checkout sections a ValidationResult can refer to: address, personal data and time slot.
 */
package ru.cynetro.igooods.checkout.model.validation;

public enum ValidationType {
    ADDRESS,
    PERSONAL,
    TIME_SLOT
}
