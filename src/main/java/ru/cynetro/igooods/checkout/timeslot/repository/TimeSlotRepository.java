/*
 * Contract for loading days of slots, reading the cached result, checking a slot against it, and
 * keeping a selected position.
 */
package ru.cynetro.igooods.checkout.timeslot.repository;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.checkout.timeslot.parent.data.TimeSlotParentData;

public interface TimeSlotRepository {

    Single<List<TimeSlotParentData>> observeTimeSlots();

    List<TimeSlotParentData> getTimeSlots();

    boolean isSelected(TimeSlot timeSlot);

    int getParentCount();

    void setSelectedPosition(int position);

    int getSelectedPosition();

}
