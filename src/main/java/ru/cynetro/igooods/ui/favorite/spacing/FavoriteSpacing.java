/*
 * Padding and child-category settings for a favorite screen section; the factory's implementations
 * return the top padding from count() and the end padding from size().
 */
package ru.cynetro.igooods.ui.favorite.spacing;

import java.util.List;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.measure.Counted;
import ru.cynetro.igooods.measure.Sized;

/** Spacing settings of the favorite screen sections. */
public interface FavoriteSpacing extends Counted, Sized {

    int getStartPadding();

    int getBottomPadding();
    List<ChildCategory> getChildCategories();
}
