/*
 * Declares the callback for category taps, with a helper that sets smallCategoryClick to false
 * when a caller leaves it out.
 */
package ru.cynetro.igooods.ui.catalog.callbacks;

import ru.cynetro.igooods.catalog.listtype.Category;

public interface CategoryClickListener {


    public final class DefaultImpls {
        // Default-argument stub: bit 2 of the mask makes smallCategoryClick default to false.
        public static void onCategoryClicked$default(CategoryClickListener receiver, Category category, boolean smallCategoryClick, int mask, Object marker) {
            // A non-null marker marks a super call, which this helper refuses by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCategoryClicked");
            }
            if ((mask & 2) != 0) {
                smallCategoryClick = false;
            }
            receiver.onCategoryClicked(category, smallCategoryClick);
        }
    }

    void onCategoryClicked(Category category, boolean smallCategoryClick);
}
