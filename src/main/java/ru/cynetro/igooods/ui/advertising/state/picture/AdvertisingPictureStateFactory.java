/*
 * Maps AdvertisingPictureData to picture display state. Each createState call returns a new
 * PictureStateImpl that holds the picture URL read once at construction.
 */
package ru.cynetro.igooods.ui.advertising.state.picture;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.ui.advertising.data.AdvertisingPictureData;

public final class AdvertisingPictureStateFactory {

    @NotNull
    public final AdvertisingPictureState createState(@NotNull final AdvertisingPictureData advertisingPicture) {
        return new PictureStateImpl(advertisingPicture);
    }

    public static final class PictureStateImpl implements AdvertisingPictureState {

        @NotNull
        private final String imageUrl;

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        public PictureStateImpl(@NotNull final AdvertisingPictureData advertisingPicture) {
            // Copied once, so this state keeps the value even if the data's getter later returns
            // another.
            imageUrl = advertisingPicture.getPictureUrl();
        }
    }

}
