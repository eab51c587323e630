/*
 * Read-only view of a category: numeric id, display name and count.
 */
package ru.cynetro.igooods.filter.sections;

public interface FilterCategoryItem {
    public int getId();

    public String getName();

    public int getCount();
}
