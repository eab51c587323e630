package ru.cynetro.igooods.catalog.listtype;

/**
 * Declaration order fixes ordinal values, so reordering changes compareTo results.
 */
public enum ProductListType {
    PRODUCT_SET, DEFAULT, DISCOUNT
}
