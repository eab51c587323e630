/*
 * Two section constants, ORDERS and ORDER; the enum has no fields.
 */
package ru.cynetro.igooods.action;

public enum OrdersSection {
    ORDERS,
    ORDER,
    ;
}
