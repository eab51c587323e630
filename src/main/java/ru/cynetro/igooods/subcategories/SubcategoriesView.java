package ru.cynetro.igooods.subcategories;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;

import java.util.List;

/**
 * Calls the presenter makes on the subcategory sheet.
 */
public interface SubcategoriesView extends c.c.a.g_2 {
    void redraw(List<Subcategory> subcategories);

    void scrollToPosition(int position);

    void finishIt(ChildCategory childCategory);
}
