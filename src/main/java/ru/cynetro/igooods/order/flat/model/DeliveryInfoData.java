/*
 * Holds the title and subtitle shown in the order's delivery info row. It is immutable, with value
 * equality over both strings.
 */
package ru.cynetro.igooods.order.flat.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryInfoData {

    private final String title;

    private final String subTitle;

    public DeliveryInfoData(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Compares title, then subtitle, through Intrinsics.areEqual, which treats two nulls as equal
     * and calls equals otherwise.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeliveryInfoData)) {
            return false;
        }
        DeliveryInfoData deliveryInfoData = (DeliveryInfoData) other;
        if (!Intrinsics.areEqual(this.title, deliveryInfoData.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.subTitle, deliveryInfoData.subTitle);
    }

    /**
     * Dereferences both fields, so title and subtitle must be non-null here. Instances that are
     * equal by equals always get the same hash, because only the two compared fields feed in.
     */
    public int hashCode() {
        return (this.title.hashCode() * 31) + this.subTitle.hashCode();
    }

    public String toString() {
        return "DeliveryInfoData(title=" + this.title + ", subTitle=" + this.subTitle + ')';
    }
}
