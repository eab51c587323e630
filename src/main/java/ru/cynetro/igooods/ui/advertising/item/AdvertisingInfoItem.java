/*
 * List item that wraps advertising info data, tagged with the INFO view type and keyed by the
 * data's id. Equality and hashing depend only on the wrapped data, so two items holding equal data
 * compare equal whatever their instances.
 */
package ru.cynetro.igooods.ui.advertising.item;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.ui.advertising.data.AdvertisingInfoData;

public final class AdvertisingInfoItem extends AdvertisingItem {

    @NotNull
    private final AdvertisingInfoData info;

    public AdvertisingInfoItem(@NotNull final AdvertisingInfoData advertisingInfo) {
        // The id given to the superclass is read from the data once, here.
        super(ItemViewType.INFO, advertisingInfo.getId());
        info = advertisingInfo;
    }

    @NotNull
    public final AdvertisingInfoData getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdvertisingInfoItem)) {
            return false;
        }
        return Objects.equals(info, ((AdvertisingInfoItem) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return "AdvertisingInfoItem(advertisingInfo=" + info + ")";
    }

}
