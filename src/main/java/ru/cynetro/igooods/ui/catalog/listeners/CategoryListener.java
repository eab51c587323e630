/*
 * Receives a click on a single category row.
 */
package ru.cynetro.igooods.ui.catalog.listeners;

public interface CategoryListener {
  void onClick();
}
