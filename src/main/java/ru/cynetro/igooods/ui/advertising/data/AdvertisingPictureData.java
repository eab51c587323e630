/*
 * Immutable pairing of an id with a picture URL, compared and hashed on both fields.
 */
package ru.cynetro.igooods.ui.advertising.data;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingPictureData {

    private final long id;

    private final String pictureUrl;

    public AdvertisingPictureData(long id, String pictureUrl) {
        this.id = id;
        // pictureUrl is stored unchecked and may be null. equals compares it with the null-safe
        // Intrinsics.areEqual.
        this.pictureUrl = pictureUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdvertisingPictureData)) {
            return false;
        }
        AdvertisingPictureData advertisingPictureData = (AdvertisingPictureData) other;
        return this.id == advertisingPictureData.id && Intrinsics.areEqual(this.pictureUrl, advertisingPictureData.pictureUrl);
    }

    public int hashCode() {
        int hash = Long.hashCode(this.id) * 31;
        String pictureUrl = this.pictureUrl;
        // Example: id 2 with a null URL gives 2*31 + 0 = 62. A non-null URL adds its String hash
        // instead.
        return hash + (pictureUrl == null ? 0 : pictureUrl.hashCode());
    }

    public String toString() {
        return "AdvertisingPictureData(id=" + this.id + ", pictureUrl=" + this.pictureUrl + ")";
    }
}
