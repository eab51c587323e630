package ru.cynetro.igooods.catalog.order;

/**
 * Combines field and direction in one value, unlike the SortField and SortOrder pair.
 */
public enum CatalogSort {
    POPULARITY, CHEAP, EXPENSIVE, PRICE_PER_KG_CHEAP, PRICE_PER_KG_EXPENSIVE, ALPHABET
}
