/*
 * Supplies the title and subtitle text for a clickable title row.
 */
package ru.cynetro.igooods.ui.catalog.uimodels;

public interface ClickableTitleUiModel {
  String getSubtitle();

  String getTitle();
}
