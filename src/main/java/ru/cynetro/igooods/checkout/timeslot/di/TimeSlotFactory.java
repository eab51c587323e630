/*
 * Provider of the TimeSlot held by a TimeSlotModule, with get() delegating through
 * provideInstance() to the proxy, which adds the null check.
 */
package ru.cynetro.igooods.checkout.timeslot.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.address.TimeSlot;

public final class TimeSlotFactory implements Provider<TimeSlot> {
    private final TimeSlotModule module;

    public TimeSlotFactory(TimeSlotModule module) {
        this.module = module;
    }

    @Override
    public TimeSlot get() {
        return provideInstance(module);
    }

    public static TimeSlotFactory create(TimeSlotModule module) {
        return new TimeSlotFactory(module);
    }

    public static TimeSlot provideInstance(TimeSlotModule instance) {
        return proxyProvideTimeSlot(instance);
    }

    public static TimeSlot proxyProvideTimeSlot(TimeSlotModule instance) {
        // Throws NullPointerException with this message if the module returns null; the module's
        // constructor already rejects a null time slot.
        return Preconditions.checkNotNull(instance.timeSlot(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
