/*
 * Lists the kinds of catalog list entries; each item subclass passes one of these to its base
 * constructor.
 */
package ru.cynetro.igooods.ui.catalog.items;

public enum CatalogViewType {
  ADVERTISING,
  TITLE,
  CLICKABLE_TITLE,
  DISCOUNT,
  BIG_CATEGORY,
  CATEGORY
}
