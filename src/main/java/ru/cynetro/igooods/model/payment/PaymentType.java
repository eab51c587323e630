/*
 * Five enum constants for payment choices, with no fields or behaviour.
 */
package ru.cynetro.igooods.model.payment;

public enum PaymentType {
    CASH, CARD, ONLINE, GOOGLE_PAY, NEW_CARD
}
