/*
 * Immutable value for the delivery-time row: an optional TimeSlot, a required deliveryTime string
 * and an early-delivery flag. copy and copy$default build modified instances, and equals and
 * hashCode cover all three fields, so equal values hash alike.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;

public final class DeliveryTimeData {
    private final TimeSlot timeSlot;
    private final String deliveryTime;
    private final boolean isEarlyDelivery;

    public final DeliveryTimeData copy(TimeSlot timeSlot, String deliveryTime, boolean isEarlyDelivery) {
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        return new DeliveryTimeData(timeSlot, deliveryTime, isEarlyDelivery);
    }

    // Each set bit of mask takes the matching argument from data instead.
    public static DeliveryTimeData copy$default(DeliveryTimeData data, TimeSlot timeSlot, String deliveryTime, boolean isEarlyDelivery, int mask, Object marker) {
        // Example: mask 5 sets bits 1 and 4, so timeSlot and isEarlyDelivery come from data and
        // only deliveryTime is taken from the argument. copy then rejects that deliveryTime if it
        // is null.
        if ((mask & 1) != 0) {
            timeSlot = data.timeSlot;
        }

        if ((mask & 2) != 0) {
            deliveryTime = data.deliveryTime;
        }

        if ((mask & 4) != 0) {
            isEarlyDelivery = data.isEarlyDelivery;
        }

        return data.copy(timeSlot, deliveryTime, isEarlyDelivery);
    }

    @Override
    public String toString() {
        return "DeliveryTimeData(timeSlot=" + this.timeSlot + ", deliveryTime=" + this.deliveryTime + ", isEarlyDelivery=" + this.isEarlyDelivery + ")";
    }

    @Override
    public int hashCode() {
        TimeSlot timeSlot = this.timeSlot;
        // A null timeSlot contributes 0. deliveryTime is hashed without a guard because the
        // constructor checks it, and the flag adds 1 or 0.
        int result = (timeSlot != null ? timeSlot.hashCode() : 0) * 31 + this.deliveryTime.hashCode();
        return result * 31 + (this.isEarlyDelivery ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeliveryTimeData) {
                DeliveryTimeData data = (DeliveryTimeData) other;
                if (Intrinsics.areEqual(this.timeSlot, data.timeSlot) && Intrinsics.areEqual(this.deliveryTime, data.deliveryTime) && this.isEarlyDelivery == data.isEarlyDelivery) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Only deliveryTime is checked. timeSlot may be null, and equals, through Intrinsics.areEqual,
     * treats it as equal to another null.
     */
    public DeliveryTimeData(TimeSlot timeSlot, String deliveryTime, boolean isEarlyDelivery) {
        super();
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
        this.timeSlot = timeSlot;
        this.deliveryTime = deliveryTime;
        this.isEarlyDelivery = isEarlyDelivery;
    }

    public final String getDeliveryTime() {
        return this.deliveryTime;
    }

    public final TimeSlot getTimeSlot() {
        return this.timeSlot;
    }

    public final boolean isEarlyDelivery() {
        return this.isEarlyDelivery;
    }
}
