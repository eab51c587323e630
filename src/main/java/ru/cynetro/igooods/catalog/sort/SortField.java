package ru.cynetro.igooods.catalog.sort;

/**
 * Field to sort by. The direction comes separately from SortOrder.
 */
public enum SortField {
    PRICE, LETTER, POPULARITY, PRICE_PER_KG
}
