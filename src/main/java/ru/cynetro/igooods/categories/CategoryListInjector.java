/*
 * Contract for giving a SubcategoriesFragment its presenter; CategoryListComponent implements it.
 */
package ru.cynetro.igooods.categories;

import ru.cynetro.igooods.subcategories.SubcategoriesFragment;

public interface CategoryListInjector {
  void inject(SubcategoriesFragment fragment);
}
