/*
 * Kinds of filter rows; each ordinal doubles as the adapter's RecyclerView view type.
 */
package ru.cynetro.igooods.item;

public enum FilterViewType {
    PRICE,
    TITLE,
    CHECKBOX,
    WORD
}
