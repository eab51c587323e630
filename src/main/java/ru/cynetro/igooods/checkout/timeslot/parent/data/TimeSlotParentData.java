/*
 * Immutable value pairing a date with that day's slot rows. equals and hashCode use both fields,
 * so two days are equal only when their dates match and their lists are equal element by element,
 * which compares each TimeSlotChildData by its slot and both flags.
 */
package ru.cynetro.igooods.checkout.timeslot.parent.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

import ru.cynetro.igooods.checkout.timeslot.child.data.TimeSlotChildData;

public final class TimeSlotParentData {

    private final Date date;
    private final List<TimeSlotChildData> timeSlotList;

    public TimeSlotParentData(final Date date, final List<TimeSlotChildData> timeSlotList) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(timeSlotList, "timeSlotList");
        this.date = date;
        this.timeSlotList = timeSlotList;
    }

    public final Date getDate() {
        return date;
    }

    public final List<TimeSlotChildData> getTimeSlotList() {
        return timeSlotList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } if (!(other instanceof TimeSlotParentData)) {
            return false;
        }
        TimeSlotParentData that = (TimeSlotParentData) other;
        if (!Intrinsics.areEqual(date, that.date)) {
            return false;
        } return Intrinsics.areEqual(timeSlotList, that.timeSlotList);
    }

    @Override
    public int hashCode() {
        int result = date.hashCode();
        // A list's hash follows its elements, so two days with the same date but different slot
        // rows usually hash differently.
        result = (31 * result) + timeSlotList.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TimeSlotParentData(date=" + date + ", timeSlotList=" + timeSlotList + ")";
    }
}
