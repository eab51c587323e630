/*
 * Holds the order-number title and status title for the header row. It is immutable, with value
 * equality over both strings.
 */
package ru.cynetro.igooods.order.flat.model;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderFlatData {

    private final String orderNumberTitle;

    private final String statusTitle;

    public HeaderFlatData(String orderNumberTitle, String statusTitle) {
        this.orderNumberTitle = orderNumberTitle;
        this.statusTitle = statusTitle;
    }

    public final String getOrderNumberTitle() {
        return this.orderNumberTitle;
    }

    public final String getStatusTitle() {
        return this.statusTitle;
    }

    /**
     * Two instances are equal only when both the order-number title and the status title match.
     * Intrinsics.areEqual accepts null on either side.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeaderFlatData)) {
            return false;
        }
        HeaderFlatData headerFlatData = (HeaderFlatData) other;
        if (!Intrinsics.areEqual(this.orderNumberTitle, headerFlatData.orderNumberTitle)) {
            return false;
        }
        return Intrinsics.areEqual(this.statusTitle, headerFlatData.statusTitle);
    }

    /**
     * Computes 31 times the order-number hash plus the status hash. It calls hashCode on both
     * fields, so neither may be null when hashing.
     */
    public int hashCode() {
        return (this.orderNumberTitle.hashCode() * 31) + this.statusTitle.hashCode();
    }

    public String toString() {
        return "HeaderFlatData(orderNumberTitle=" + this.orderNumberTitle + ", statusTitle=" + this.statusTitle + ')';
    }
}
