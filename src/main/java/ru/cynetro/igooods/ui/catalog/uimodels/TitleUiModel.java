/*
 * Supplies the single title string for a plain title row.
 */
package ru.cynetro.igooods.ui.catalog.uimodels;

public interface TitleUiModel {
  String getTitle();
}
