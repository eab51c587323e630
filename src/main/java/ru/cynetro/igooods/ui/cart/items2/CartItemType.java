/*
 * The eight row kinds a CartItem can carry in the cart list.
 */
package ru.cynetro.igooods.ui.cart.items2;

public enum CartItemType {
    PRODUCT,
    UNAVAILABLE_PRODUCT,
    SERVICE_INFO,
    SERVICE_DELIVERY_INFO,
    PROMO_CODE,
    POINTS,
    RESULT,
    DIVIDE
}
