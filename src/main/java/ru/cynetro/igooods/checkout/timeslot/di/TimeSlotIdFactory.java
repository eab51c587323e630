/*
 * Provider of the module's time slot id, boxed as Long; each layer delegates down to
 * TimeSlotModule.timeSlotId().
 */
package ru.cynetro.igooods.checkout.timeslot.di;

import javax.inject.Provider;

public final class TimeSlotIdFactory implements Provider<Long> {
    private final TimeSlotModule module;

    public TimeSlotIdFactory(TimeSlotModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        return provideInstance(module);
    }

    public static TimeSlotIdFactory create(TimeSlotModule module) {
        return new TimeSlotIdFactory(module);
    }

    public static Long provideInstance(TimeSlotModule instance) {
        return proxyProvideTimeSlotId(instance);
    }

    /**
     * Returns a primitive, so the result can never be null; boxing to Long happens in
     * provideInstance.
     */
    public static long proxyProvideTimeSlotId(TimeSlotModule instance) {
        return instance.timeSlotId();
    }
}
