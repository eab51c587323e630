/*
 * Receives the child category picked in the subcategories sheet.
 */
package ru.cynetro.igooods.subcategories;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;

public interface ChildCategoryListener {
    void onChildCategorySelected(ChildCategory childCategory);
}
