/*
 * Lists the row kinds a FlatItem can declare. Each subclass here passes exactly one of these
 * constants to its superclass constructor.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

public enum FlatItemType {
    HEADER,
    STATUS,
    SPACE_24,
    CANCELLATION,
    DELIVERY_INFO,
    TITLE,
    REMOVED_PRODUCTS,
    ENDED_PRODUCT,
    UNAVAILABLE_PRODUCT,
    STRIKE_PRODUCT,
    EDITABLE_PRODUCT,
    UNEDITABLE_PRODUCT,
    SERVICE_INFO,
    TOTAL_INFO,
    DIVIDE,
    SMALL_SPACE,
    BIG_SPACE,
    SPACE_18
}
