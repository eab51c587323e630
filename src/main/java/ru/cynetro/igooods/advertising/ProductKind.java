/*
 * Two enum constants, PRODUCT_SET and PRODUCT_LINE, with no attached data.
 */
package ru.cynetro.igooods.advertising;

public enum ProductKind {
    PRODUCT_SET, PRODUCT_LINE
}
