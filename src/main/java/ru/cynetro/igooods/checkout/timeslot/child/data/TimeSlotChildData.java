/*
 * Immutable value for one slot row: the slot plus two flags the row view reads, whether it is
 * checked and whether its background shows. equals, hashCode and toString all cover all three
 * fields, so instances with equal slots and equal flags compare equal.
 */
package ru.cynetro.igooods.checkout.timeslot.child.data;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;

public final class TimeSlotChildData {

    private final TimeSlot timeSlot;
    private final boolean isChecked;
    private final boolean isBackgroundVisible;

    /**
     * A null slot fails here at once rather than later inside the view.
     */
    public TimeSlotChildData(final TimeSlot timeSlot, boolean isChecked, final boolean isBackgroundVisible) {
        Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
        this.timeSlot = timeSlot;
        this.isChecked = isChecked;
        this.isBackgroundVisible = isBackgroundVisible;
    }

    public final TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public final boolean isBackgroundVisible() {
        return isBackgroundVisible;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } if (!(other instanceof TimeSlotChildData)) {
            return false;
        }
        TimeSlotChildData that = (TimeSlotChildData) other;
        if (!Intrinsics.areEqual(timeSlot, that.timeSlot)) {
            return false;
        } else if (isChecked != that.isChecked) {
            return false;
        } return isBackgroundVisible == that.isBackgroundVisible;
    }

    @Override
    public int hashCode() {
        int result = timeSlot.hashCode();
        // Each boolean adds 1 or 0 after multiplying by 31; for a slot hash of 10 with flags true
        // and false the result is (31*10+1)*31+0 = 9641.
        result = (31 * result) + (isChecked ? 1 : 0);
        result = (31 * result) + (isBackgroundVisible ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimeSlotChildData(timeSlot=" + timeSlot + ", isChecked=" + isChecked + ", isBackgroundVisible=" + isBackgroundVisible + ")";
    }
}
