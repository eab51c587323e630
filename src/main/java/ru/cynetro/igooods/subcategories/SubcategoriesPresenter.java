/*
 * Holds the fixed subcategory list and drives the sheet. On the first attached view it draws the
 * list and scrolls to the active entry. A tap is answered with finishIt for the tapped entry's
 * child category.
 */
package ru.cynetro.igooods.subcategories;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.g.c.subcategory.Subcategory;

public final class SubcategoriesPresenter extends com.arellomobile.mvp.MvpPresenter<SubcategoriesView> {
    private final List<Subcategory> subcategories;

    public SubcategoriesPresenter(List<Subcategory> subcategories) {
        Intrinsics.checkNotNullParameter(subcategories, "subcategories");

        this.subcategories = subcategories;
    }

    private final void scrollToActiveSubcategory() {
        // Stays -1 when no entry is active, and then no scroll is sent. With entries [inactive,
        // active, active], the first match gives index 1.
        int index = -1;
        List<Subcategory> list = subcategories;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isActive()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            getViewState().scrollToPosition(index);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().redraw(subcategories);
        // Comes after redraw so the index refers to rows already drawn.
        scrollToActiveSubcategory();
    }

    public void onSubcategoryClick(Subcategory subcategory) {
        Intrinsics.checkNotNullParameter(subcategory, "subcategory");

        getViewState().finishIt(subcategory.getChildCategory());
    }
}
