/*
 * Broadcasts selected time slots to subscribers through a subject.
 */
package ru.cynetro.igooods.timeslot;

import io.reactivex.subjects.PublishSubject;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.data.Clearable;

public interface TimeSlotStore extends Clearable {
    PublishSubject<TimeSlot> getTimeSlotSubject();

    void selectTimeSlot(TimeSlot timeSlot);
}
