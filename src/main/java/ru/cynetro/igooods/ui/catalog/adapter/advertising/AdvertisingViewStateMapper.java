/*
 * Turns an AdvertisingProductsSet into an AdvertisingViewState. The constructor copies name,
 * description and horizontal picture and parses the two color strings once, so every getter just
 * returns a stored field. A bad color string gives -1 instead of an error, so one malformed value
 * does not stop the card from binding.
 */
package ru.cynetro.igooods.ui.catalog.adapter.advertising;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.advertising.AdvertisingProductsSet;

public final class AdvertisingViewStateMapper {
    /**
     * Builds a new AdvertisingViewStateImpl on every call; no cache is kept.
     */
    public final AdvertisingViewState map(AdvertisingProductsSet item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return new AdvertisingViewStateImpl(item);
    }

    public static final class AdvertisingViewStateImpl implements AdvertisingViewState {
        private final String horizontalPicture;
        private final String description;
        private final int descriptionColor;
        private final String name;
        private final int titleColor;

        @Override
        public int getTitleColor() {
            return this.titleColor;
        }

        @Override
        public int getDescriptionColor() {
            return descriptionColor;
        }

        @Override
        public String getImageUrl() {
            return horizontalPicture;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getTitle() {
            return name;
        }

        // Falls back to -1 (white) when the color string cannot be parsed.
        private final int parseColor(String color) {
            int parsedColor;
            try {
                // Color.parseColor rejects strings it cannot read. The broad catch also covers
                // other exceptions, such as one caused by a null string.
                parsedColor = Color.parseColor(color);
            } catch (Exception ignored) {
                parsedColor = -1;
            }
            return parsedColor;
        }

        /**
         * All five values are read from item here and never refreshed, so later changes to item
         * are not reflected.
         */
        public AdvertisingViewStateImpl(AdvertisingProductsSet item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.name = item.getName();
            // The raw title color string becomes an int here, so AdvertisingViewState exposes only
            // the parsed value.
            this.titleColor = parseColor(item.getTitleColor());
            this.description = item.getDescription();
            this.descriptionColor = parseColor(item.getDescriptionColor());
            this.horizontalPicture = item.getHorizontalPicture();
        }
    }
}
