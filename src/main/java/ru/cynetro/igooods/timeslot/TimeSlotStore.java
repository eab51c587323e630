package ru.cynetro.igooods.timeslot;

import f.c.e0.b_2;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.data.Clearable;

public interface TimeSlotStore extends Clearable {
    /**
     * The implementation returns the same subject instance on every call.
     */
    b_2<TimeSlot> getTimeSlotSubject();

    void selectTimeSlot(TimeSlot timeSlot);
}
