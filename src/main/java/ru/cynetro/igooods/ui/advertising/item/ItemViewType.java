/*
 * View types for the advertising list's picture, info and product rows.
 */
package ru.cynetro.igooods.ui.advertising.item;

public enum ItemViewType {
    PICTURE, INFO, PRODUCT
}
