/*
 * Commands the presenter sends to the sheet: show a list, scroll to a row, and finish with a
 * chosen child category.
 */
package ru.cynetro.igooods.subcategories;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;

import java.util.List;

public interface SubcategoriesView extends com.arellomobile.mvp.MvpView {
    void redraw(List<Subcategory> subcategories);

    void scrollToPosition(int position);

    void finishIt(ChildCategory childCategory);
}
