/*
 * Supplies the name and picture shown for one category.
 */
package ru.cynetro.igooods.ui.catalog.uimodels;

public interface CategoryUiModel {
  String getPicture();

  String getName();
}
