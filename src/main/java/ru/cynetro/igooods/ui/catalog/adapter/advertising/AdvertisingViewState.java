/*
 * Holds the values for one advertising card: image URL, title and description text, and their
 * colors as ints.
 */
package ru.cynetro.igooods.ui.catalog.adapter.advertising;

public interface AdvertisingViewState {
    String getImageUrl();

    int getTitleColor();

    String getDescription();

    int getDescriptionColor();

    String getTitle();
}
