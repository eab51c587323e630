package ru.cynetro.igooods.mapper.address;

import h.s.h_2;
import app.reflect.collections.k_2;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.data.dao.address.DateSlotsInfo;
import ru.cynetro.igooods.data.dao.address.TimeSlot;

public final class TimeSlotMappingKt {
    /**
     * Status is parsed by TimeSlotStatusKt, so a null or unrecognised status gives a slot with
     * null availability.
     */
    public static final TimeSlot toDAO(ru.cynetro.igooods.data.dto.address.TimeSlot timeSlot) {
        k_2.g(timeSlot, "<this>");
        // mask 8 leaves the fourth constructor argument at its default value
        return new TimeSlot(timeSlot.getDate(), timeSlot.getEndDate(), TimeSlotStatusKt.stringToTimeSlotStatus(timeSlot.getStatus()), false, 8, null);
    }

    /**
     * The date and its slot list are mapped together, and slot order is kept.
     */
    public static final DateSlotsInfo toDAO(ru.cynetro.igooods.data.dto.address.DateSlotsInfo dateSlotsInfo) {
        k_2.g(dateSlotsInfo, "<this>");
        return new DateSlotsInfo(dateSlotsInfo.getDate(), toDAO(dateSlotsInfo.getTimeSlots()));
    }

    public static final List<DateSlotsInfo> toDAO(ru.cynetro.igooods.address2.DateSlotsInfoList dateSlotsInfoList) {
        k_2.g(dateSlotsInfoList, "<this>");
        final Iterable items = dateSlotsInfoList.getList();
        final ArrayList<DateSlotsInfo> list = new ArrayList<>(h_2.j(items, 10));
        // Elements are cast from the raw Iterable; a wrong element type throws ClassCastException
        // here.
        for (final ru.cynetro.igooods.data.dto.address.DateSlotsInfo dateSlotsInfo : (Iterable<ru.cynetro.igooods.data.dto.address.DateSlotsInfo>) items) {
            list.add(toDAO(dateSlotsInfo));
        }
        return list;
    }

    /**
     * One model slot per DTO slot, in input order.
     */
    public static final List<TimeSlot> toDAO(List<ru.cynetro.igooods.data.dto.address.TimeSlot> timeSlot) {
        k_2.g(timeSlot, "<this>");
        final ArrayList<TimeSlot> list = new ArrayList<>(h_2.j(timeSlot, 10));
        for (final ru.cynetro.igooods.data.dto.address.TimeSlot item : timeSlot) {
            list.add(toDAO(item));
        }
        return list;
    }
}
