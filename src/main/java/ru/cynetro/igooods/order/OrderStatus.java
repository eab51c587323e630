/*
 * Nine enum constants; ordinals follow declaration order, from CREATED at 0 to PAID at 8.
 */
package ru.cynetro.igooods.order;

public enum OrderStatus {
    CREATED, FILLED, PACKING, PACKED, DELIVERING, DECLINED, DECLINED_BY_USER, PARTIALLY_RETURNED, PAID
}
