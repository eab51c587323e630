/*
 * Common read-only shape for every catalog list state: child categories, index or null, image and
 * subtitle visibility, error state, plus Counted and Sized.
 */
package ru.cynetro.igooods.catalog.view.item;

import ru.cynetro.igooods.measure.Counted;
import ru.cynetro.igooods.measure.Sized;
import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;

import java.util.List;

public interface CategoryListItem extends Counted, Sized {

  /**
   * Null when no child matches the factory's categoryId, and always null for the other variants.
   */
  Integer getIndexOfCategory();

  int getImageVisibility();

  ErrorState getErrorViewState();

  int getSubtitleVisibility();

  List<ChildCategory> getChildCategories();
}
