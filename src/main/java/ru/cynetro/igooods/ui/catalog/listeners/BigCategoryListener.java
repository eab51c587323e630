/*
 * Receives clicks on the left or right category of a big-category row.
 */
package ru.cynetro.igooods.ui.catalog.listeners;

public interface BigCategoryListener {
  void onLeftClick();

  void onRightClick();
}
