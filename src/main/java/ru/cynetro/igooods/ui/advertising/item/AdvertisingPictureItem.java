/*
 * List item holding the header picture data, tagged with the PICTURE view type and keyed by the
 * picture data's id.
 */
package ru.cynetro.igooods.ui.advertising.item;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.ui.advertising.data.AdvertisingPictureData;

public final class AdvertisingPictureItem extends AdvertisingItem {

    @NotNull
    private final AdvertisingPictureData picture;

    public AdvertisingPictureItem(@NotNull final AdvertisingPictureData advertisingPicture) {
        super(ItemViewType.PICTURE, advertisingPicture.getId());
        picture = advertisingPicture;
    }

    @NotNull
    public final AdvertisingPictureData getPicture() {
        return picture;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdvertisingPictureItem)) {
            return false;
        }
        // Only the picture data is compared; instanceof already rules out the info and product
        // items, so the view type and id stored in the superclass are not checked here.
        return Objects.equals(picture, ((AdvertisingPictureItem) o).picture);
    }

    @Override
    public int hashCode() {
        return picture.hashCode();
    }

    @Override
    public String toString() {
        return "AdvertisingPictureItem(advertisingPicture=" + picture + ")";
    }

}
