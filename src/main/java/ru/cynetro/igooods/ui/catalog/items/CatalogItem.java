/*
 * Base for the catalog list entries, holding the view type that each subclass passes to this
 * constructor.
 */
package ru.cynetro.igooods.ui.catalog.items;

public abstract class CatalogItem {
  private final CatalogViewType viewType;

  public CatalogItem(CatalogViewType viewType) {
    this.viewType = viewType;
  }

  public final CatalogViewType getViewType() {
    return viewType;
  }
}
