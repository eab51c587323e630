/*
 * Six named order states; their ordinal order follows declaration order.
 */
package ru.cynetro.igooods.action;

public enum OrderStatus {
    FILLED,
    PACKING,
    PACKED,
    DELIVERING,
    DECLINED,
    PAID
}
