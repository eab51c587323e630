/*
 * Holds a group's child time-slot data, taken from the parent data when the object is built.
 */
package ru.cynetro.igooods.ui.checkout.timeslot.adapter.parent.view.state;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.timeslot.child.data.TimeSlotChildData;
import ru.cynetro.igooods.checkout.timeslot.parent.data.TimeSlotParentData;

public final class TimeSlotParentStateImpl implements TimeSlotParentState {
    private final List<TimeSlotChildData> children;

    public List<TimeSlotChildData> getChildren() {
        return this.children;
    }

    public TimeSlotParentStateImpl(TimeSlotParentData timeSlotParentData) {
        Intrinsics.checkNotNullParameter(timeSlotParentData, "timeSlotParentData");
        // Keeps the same list reference the data returned, without copying or filtering it.
        this.children = timeSlotParentData.getTimeSlotList();
    }
}
