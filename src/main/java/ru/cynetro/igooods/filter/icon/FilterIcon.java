/*
 * Supplies a drawable resource id for a filter icon through one method.
 */
package ru.cynetro.igooods.filter.icon;

public interface FilterIcon {

    int iconRes();
}
