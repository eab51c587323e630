/*
 * Read-only contract for one catalog screen snapshot: the item list, top padding, header texts,
 * banner visibility and saved header and footer parcelables, with count() and size() inherited
 * from Counted and Sized.
 */
package ru.cynetro.igooods.ui.catalog.state;

import android.os.Parcelable;

import java.util.List;

import ru.cynetro.igooods.measure.Counted;
import ru.cynetro.igooods.measure.Sized;
import ru.cynetro.igooods.ui.catalog.items.CatalogItem;

public interface CatalogViewState extends Counted, Sized {

    List<CatalogItem> getItems();

    int getTopPadding();

    String getGroupTitle();

    String getDeliveryText();

    /**
     * Holds an Android View visibility constant; the presenter sets it to View.GONE or
     * View.VISIBLE.
     */
    int getVisibility();

    int getSelectedCount();

    Parcelable getHeaderState();

    Parcelable getFooterState();
}
