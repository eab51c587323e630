package ru.cynetro.igooods.catalog.sort;

/**
 * Direction only, paired with a SortField to form a complete sort.
 */
public enum SortOrder {
    ASC, DESC
}
