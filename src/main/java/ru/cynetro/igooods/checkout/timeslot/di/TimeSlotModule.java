/*
 * Holds the time slot id, TimeSlot and availability flag fixed at construction and hands them to
 * the time-slot factories. It also exposes a CheckoutNavigatorImpl under its CheckoutNavigator
 * interface type. All fields are final, so every read returns the constructor's values.
 */
package ru.cynetro.igooods.checkout.timeslot.di;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigatorImpl;

public final class TimeSlotModule {
    private final long timeSlotId;

    private final TimeSlot timeSlot;

    private final boolean isAvailable;

    public TimeSlotModule(long timeSlotId, TimeSlot timeSlot, boolean isAvailable) {
        // A null time slot fails here at construction, before any field is set.
        Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
        this.timeSlotId = timeSlotId;
        this.timeSlot = timeSlot;
        this.isAvailable = isAvailable;
    }

    public final long timeSlotId() {
        return this.timeSlotId;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final TimeSlot timeSlot() {
        return this.timeSlot;
    }

    /**
     * Rejects a null implementation, then returns the same object typed as the interface; no new
     * navigator is created.
     */
    public final CheckoutNavigator navigator(CheckoutNavigatorImpl checkoutNavigator) {
        Intrinsics.checkNotNullParameter(checkoutNavigator, "checkoutNavigator");
        return (CheckoutNavigator) checkoutNavigator;
    }
}
