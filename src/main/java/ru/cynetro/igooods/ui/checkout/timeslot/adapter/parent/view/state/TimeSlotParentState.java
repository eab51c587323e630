/*
 * Gives a time-slot group its list of child slot data.
 */
package ru.cynetro.igooods.ui.checkout.timeslot.adapter.parent.view.state;

import java.util.List;

import ru.cynetro.igooods.checkout.timeslot.child.data.TimeSlotChildData;

public interface TimeSlotParentState {
    List<TimeSlotChildData> getChildren();
}
