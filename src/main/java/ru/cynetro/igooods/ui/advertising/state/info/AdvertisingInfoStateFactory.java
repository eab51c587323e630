/*
 * Turns AdvertisingInfoData into display state for the info row. createState builds a new
 * InfoStateImpl on each call. That object copies the name and description and computes both
 * visibilities once, in its constructor, so the state keeps those values even if the data later
 * returns different ones.
 */
package ru.cynetro.igooods.ui.advertising.state.info;

import android.view.View;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.cynetro.igooods.ui.advertising.data.AdvertisingInfoData;

public final class AdvertisingInfoStateFactory {

    @NotNull
    public final AdvertisingInfoState createState(@NotNull final AdvertisingInfoData advertisingInfo) {
        return new InfoStateImpl(advertisingInfo);
    }

    public static final class InfoStateImpl implements AdvertisingInfoState {

        @NotNull
        private final String title;
        @Nullable
        private final String description;

        @Override
        public int getTitleVisibility() {
            return titleVisibility;
        }

        @Override
        public int getDescriptionVisibility() {
            return descriptionVisibility;
        }

        private final int descriptionVisibility;
        private final int titleVisibility;

        public InfoStateImpl(@NotNull final AdvertisingInfoData advertisingInfo) {
            title = advertisingInfo.getName();
            description = advertisingInfo.getDescription();
            // A null, empty or whitespace-only description, such as "  ", gives GONE; any other
            // text gives VISIBLE.
            final String descriptionText = advertisingInfo.getDescription();
            // a missing or blank description is hidden
            descriptionVisibility = descriptionText == null || StringsKt.isBlank(descriptionText) ? View.GONE : View.VISIBLE;
            // The title is shown only when isLoadingVisible returns true; otherwise it is GONE.
            titleVisibility = !advertisingInfo.isLoadingVisible() ? View.GONE : View.VISIBLE;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

}
