/*
 * Supplies the display names and big pictures for the left and right categories of one row.
 */
package ru.cynetro.igooods.ui.catalog.uimodels;

public interface BigCategoryUiModel {
  String getLeftBigPicture();

  String getLeftName();

  String getRightName();

  String getRightBigPicture();
}
