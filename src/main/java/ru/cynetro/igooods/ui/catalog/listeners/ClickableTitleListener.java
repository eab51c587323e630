/*
 * Receives a click on a clickable title row.
 */
package ru.cynetro.igooods.ui.catalog.listeners;

public interface ClickableTitleListener {
  void onClick();
}
