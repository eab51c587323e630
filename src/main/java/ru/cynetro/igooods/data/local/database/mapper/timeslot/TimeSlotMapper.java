/*
 * Maps a stored TimeSlotEntity to the TimeSlot model and back. Date, end date and the asap flag
 * are kept as they are, and the status is converted through its string form with TimeSlotStatusKt.
 */
package ru.cynetro.igooods.data.local.database.mapper.timeslot;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.data.local.database.timeslot2.TimeSlotEntity;
import ru.cynetro.igooods.mapper.address.TimeSlotStatusKt;

public final class TimeSlotMapper {
    public static final TimeSlot toTimeSLot(TimeSlotEntity timeSlotEntity) {
        Intrinsics.checkNotNullParameter(timeSlotEntity, "<this>");
        return new TimeSlot(timeSlotEntity.getDate(), timeSlotEntity.getEndDate(), TimeSlotStatusKt.stringToTimeSlotStatus(timeSlotEntity.getStatus()), timeSlotEntity.getAsap());
    }

    public static final TimeSlotEntity toTimeSlotEntity(TimeSlot timeSlot) {
        Intrinsics.checkNotNullParameter(timeSlot, "<this>");
        // The first argument is always 0L, so every entity built here has the same value there,
        // whichever slot it came from.
        return new TimeSlotEntity(0L, timeSlot.getDate(), timeSlot.getEndDate(), TimeSlotStatusKt.timeSlotStatusToString(timeSlot.getStatus()), timeSlot.getAsap());
    }
}
