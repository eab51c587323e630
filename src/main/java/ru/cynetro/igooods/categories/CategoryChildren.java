/*
 * Holds a category's children together with the selected category id and turns them into
 * Subcategory items for the list screen; CategoryListFactory calls toItems to supply that list.
 */
package ru.cynetro.igooods.categories;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;

public final class CategoryChildren {
    private final ArrayList<ChildCategory> childCategories;
    private final long categoryId;

    public CategoryChildren(ArrayList<ChildCategory> childCategories, long categoryId) {
        Intrinsics.checkNotNullParameter(childCategories, "childCategories");
        this.childCategories = childCategories;
        this.categoryId = categoryId;
    }

    // Marks the child whose id matches the selected category.
    public final List<Subcategory> toItems() {
        ArrayList<ChildCategory> children = this.childCategories;
        // The result is presized to the number of children, and a new list is built on every call.
        ArrayList<Subcategory> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
        for (ChildCategory child : children) {
            // Example: categoryId 5 and child ids 3, 5, 7 give flags false, true, false; duplicate
            // ids would all be flagged, and no match leaves every flag false.
            items.add(new Subcategory(child, child.getId() == categoryId));
        }
        return items;
    }
}
