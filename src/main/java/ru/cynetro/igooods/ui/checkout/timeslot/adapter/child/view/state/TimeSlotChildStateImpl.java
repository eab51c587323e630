/*
 * Turns a slot's data into display values once, at construction: the formatted time text and
 * visibility codes for the background and the check icon.
 */
package ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.state;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.checkout.timeslot.child.data.TimeSlotChildData;

public final class TimeSlotChildStateImpl implements TimeSlotChildState {
    private final String time;
    private final int backgroundVisibility;
    private final int iconVisibility;

    public String getTime() {
        return this.time;
    }

    public int getBackgroundVisibility() {
        return this.backgroundVisibility;
    }

    public int getIconVisibility() {
        return this.iconVisibility;
    }

    public TimeSlotChildStateImpl(TimeSlotChildData timeSlotChildData) {
        Intrinsics.checkNotNullParameter(timeSlotChildData, "timeSlotChildData");
        // The time text comes from the shared formatter in DeliveryAddressStore.
        this.time = DeliveryAddressStore.formatter.formatTimeSlot(timeSlotChildData.getTimeSlot());
        boolean hideIcon = true;
        // Uses 4 (INVISIBLE) rather than 8, so a hidden background still keeps its space in the
        // layout.
        this.backgroundVisibility = timeSlotChildData.isBackgroundVisible() ? 0 : 4;
        hideIcon = timeSlotChildData.isChecked() ? false : hideIcon;
        // A checked slot gives false and so 0 (visible); an unchecked slot keeps true and so 8
        // (gone).
        this.iconVisibility = hideIcon ? 8 : 0;
    }
}
