/*
 * Twelve view types that checkout list items pass to their base ViewItem constructor.
 */
package ru.cynetro.igooods.checkout.item;

public enum CheckoutViewType {
    FIRST_HEADER,
    HEADER,
    ADDRESS,
    ADDRESS_READ_ONLY,
    PERSONAL,
    DELIVERY_TIME,
    PAYMENT_TYPE,
    EXTRA,
    REPLACEMENT_PRODUCT,
    REPLACEMENT_PRODUCT_READ_ONLY,
    PAY,
    GOOGLE_PAY
}
