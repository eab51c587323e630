/*
 * Row kinds; the adapter uses their ordinals, CHOOSE 0 to DIVIDE 3, as view types.
 */
package ru.cynetro.igooods.payment.list.item;

public enum PaymentViewType {
    CHOOSE,
    EDIT,
    HEADER,
    DIVIDE
}
