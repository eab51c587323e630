/*
 * Converts delivery time slots from transfer objects into the model, building up from single slots
 * to per-date groups to the full list of dates. DateSlotsInfoListDTO maps each DateSlotsInfoDTO,
 * and each of those maps its list of TimeSlot items, so TimeSlotStatusKt parses the status of
 * every slot. Input order is kept at every level.
 */
package ru.cynetro.igooods.mapper.address;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.address.DateSlotsInfo;
import ru.cynetro.igooods.address.TimeSlot;

public final class TimeSlotMappingKt {
    /**
     * Start and end dates are copied as they are. The status string becomes an Availability, or
     * null when it is unknown or missing. The last constructor argument is always false.
     */
    public static final TimeSlot toDAO(ru.cynetro.igooods.data.dto.address2.TimeSlot timeSlot) {
        Intrinsics.checkNotNullParameter(timeSlot, "<this>");
        // mask 8 leaves the fourth constructor argument at its default value
        return new TimeSlot(timeSlot.getDate(), timeSlot.getEndDate(), TimeSlotStatusKt.stringToTimeSlotStatus(timeSlot.getStatus()), false);
    }

    public static final DateSlotsInfo toDAO(ru.cynetro.igooods.data.dto.address2.DateSlotsInfoDTO dateSlotsInfo) {
        Intrinsics.checkNotNullParameter(dateSlotsInfo, "<this>");
        // The date is copied and its slots go through the list overload below, so the slot list
        // must be non-null.
        return new DateSlotsInfo(dateSlotsInfo.getDate(), toDAO(dateSlotsInfo.getTimeSlots()));
    }

    public static final List<DateSlotsInfo> toDAO(ru.cynetro.igooods.data.dto.address2.DateSlotsInfoListDTO dateSlotsInfoList) {
        Intrinsics.checkNotNullParameter(dateSlotsInfoList, "<this>");
        final Iterable items = dateSlotsInfoList.getList();
        final ArrayList<DateSlotsInfo> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (final ru.cynetro.igooods.data.dto.address2.DateSlotsInfoDTO dateSlotsInfo : (Iterable<ru.cynetro.igooods.data.dto.address2.DateSlotsInfoDTO>) items) {
            list.add(toDAO(dateSlotsInfo));
        }
        return list;
    }

    /**
     * Items are mapped one by one in order, and an empty list yields an empty list.
     */
    public static final List<TimeSlot> toDAO(List<ru.cynetro.igooods.data.dto.address2.TimeSlot> timeSlot) {
        Intrinsics.checkNotNullParameter(timeSlot, "<this>");
        final ArrayList<TimeSlot> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(timeSlot, 10));
        for (final ru.cynetro.igooods.data.dto.address2.TimeSlot item : timeSlot) {
            list.add(toDAO(item));
        }
        return list;
    }
}
