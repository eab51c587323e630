/*
 * Holds the arguments a time-slot screen is built from: an optional slot, an optional message, a
 * shop id and a zone id. equals, hashCode and toString all cover the same four fields in the same
 * order, so two instances built from equal inputs compare equal and hash alike.
 */
package ru.cynetro.igooods.timeslot2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;

public final class TimeSlotArgs {

    private final TimeSlot timeSlot;
    private final String message;

    private final long shopId;
    private final long zoneId;

    /**
     * Neither timeSlot nor message is null-checked, and equals and hashCode below both handle null
     * for these two fields.
     */
    public TimeSlotArgs(TimeSlot timeSlot, String message, long shopId, long zoneId) {
        this.timeSlot = timeSlot;
        this.message = message;
        this.shopId = shopId;
        this.zoneId = zoneId;
    }

    public final String getMessage() {
        return message;
    }

    public final long getShopId() {
        return shopId;
    }

    public final TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public final long getZoneId() {
        return zoneId;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TimeSlotArgs(timeSlot=");
        stringBuilder.append(timeSlot);
        stringBuilder.append(", message=");
        stringBuilder.append(message);
        stringBuilder.append(", shopId=");
        stringBuilder.append(shopId);
        stringBuilder.append(", zoneId=");
        stringBuilder.append(zoneId);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public int hashCode() {
        // A null field counts as 0, each step multiplies by 31, and the longs go through
        // Long.hashCode, which folds the high 32 bits into the low ones. With both objects null,
        // shopId 1 and zoneId 2: ((0*31+0)*31+1)*31+2 = 33.
        int result = this.timeSlot == null ? 0 : this.timeSlot.hashCode();
        result = (((result * 31) + (this.message == null ? 0 : this.message.hashCode())) * 31) + Long.hashCode(shopId);
        return (result * 31) + Long.hashCode(zoneId);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeSlotArgs)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value.
        if (!Intrinsics.areEqual(this.timeSlot, ((TimeSlotArgs) other).timeSlot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((TimeSlotArgs) other).message)) {
            return false;
        }
        // The ids are compared last with plain ==, after the cheaper null-aware object checks.
        if (shopId != ((TimeSlotArgs) other).shopId) {
            return false;
        }
        if (zoneId != ((TimeSlotArgs) other).zoneId) {
            return false;
        }
        return true;
    }
}
