/*
 * Two enum constants, NEW_SHOP and TOGGLE_SHOP, with no attached data.
 */
package ru.cynetro.igooods.model.delivery;

public enum ShopAction {
    NEW_SHOP, TOGGLE_SHOP
}
