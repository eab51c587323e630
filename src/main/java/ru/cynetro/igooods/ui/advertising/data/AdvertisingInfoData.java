/*
 * Data for one info row: an id and a non-null name that never change, plus a nullable description
 * and a loading flag that can be rewritten in place. Equality, hash and text form cover all four
 * fields.
 */
package ru.cynetro.igooods.ui.advertising.data;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingInfoData {

    private final long id;

    private final String name;

    /**
     * Nullable: the constructor and the setter accept null, and hashCode maps null to 0.
     */
    private String description;

    /**
     * The adapter's updateInfo sets this to false when it stores a new description.
     */
    private boolean loadingVisible;

    public AdvertisingInfoData(long id, String name, String description, boolean loadingVisible) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.description = description;
        this.loadingVisible = loadingVisible;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isLoadingVisible() {
        return this.loadingVisible;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLoadingVisible(boolean loadingVisible) {
        this.loadingVisible = loadingVisible;
    }

    /**
     * Because description and loadingVisible take part in equals and hashCode, a setter call
     * changes both results, so an instance mutated inside a hash-based collection is no longer
     * found under its old hash.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdvertisingInfoData)) {
            return false;
        }
        AdvertisingInfoData advertisingInfoData = (AdvertisingInfoData) other;
        return this.id == advertisingInfoData.id && Intrinsics.areEqual(this.name, advertisingInfoData.name) && Intrinsics.areEqual(this.description, advertisingInfoData.description) && this.loadingVisible == advertisingInfoData.loadingVisible;
    }

    /**
     * Example: id 1, name "a" (hash 97), a null description and loadingVisible true give
     * (1*31+97)*31 = 3968, then (3968+0)*31 = 123008, then plus 1 = 123009.
     */
    public int hashCode() {
        int hash = ((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31;
        String description = this.description;
        int hashWithDescription = (hash + (description == null ? 0 : description.hashCode())) * 31;
        int loading = this.loadingVisible ? 1 : 0;
        return hashWithDescription + (loading != 0 ? 1 : loading);
    }

    public String toString() {
        return "AdvertisingInfoData(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", isLoadingVisible=" + this.loadingVisible + ")";
    }
}
