/*
 * Receives events from the advertising list. The adapter's setItems calls onItemShown for the
 * first item, and the holder calls onItemClicked when a card's picture is tapped.
 */
package ru.cynetro.igooods.ui.catalog.adapter.advertising;

import ru.cynetro.igooods.advertising.AdvertisingProductsSet;

public interface CatalogAdvertisingListener {
    void onItemClicked(AdvertisingProductsSet item);

    void onItemShown(AdvertisingProductsSet item);
}
