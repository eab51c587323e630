/*
 * Declares two constant modes, HOME and MAP, carrying no fields.
 */
package ru.cynetro.igooods.selectshop;

public enum ShopViewMode {
    HOME, MAP
}
