/*
 * Callback that is handed one chosen time slot.
 */
package ru.cynetro.igooods.timeslot2;

import ru.cynetro.igooods.address.TimeSlot;

public interface TimeSlotSelectListener {

    void onTimeSlotSelected(TimeSlot timeSlot);
}
