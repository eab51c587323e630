/*
 * Actions an order screen can emit; TO_CART is the only one.
 */
package ru.cynetro.igooods.order.navigation;

public enum OrderAction {
    TO_CART
}
