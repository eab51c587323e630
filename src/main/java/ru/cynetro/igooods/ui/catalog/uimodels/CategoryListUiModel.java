/*
 * Supplies a list of Product values through getCategories.
 */
package ru.cynetro.igooods.ui.catalog.uimodels;

import java.util.List;

import ru.cynetro.igooods.product.Product;

public interface CategoryListUiModel {
  List<Product> getCategories();
}
