/*
 * Eleven source constants, CATALOG through USER_SET, with no fields.
 */
package ru.cynetro.igooods.action;

public enum ScreenSource {
    CATALOG,
    SEARCH_RESULT,
    SEARCH_SUGGEST,
    SEARCH_ORDER,
    SALES,
    FAVORITE,
    CART,
    HISTORY,
    SET,
    AD_SET,
    USER_SET,
}
