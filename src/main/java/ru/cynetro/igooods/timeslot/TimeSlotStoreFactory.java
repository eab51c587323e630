/*
 * Shared stateless factory; each call creates a new TimeSlotStoreImpl with its own subject, so
 * publishers and listeners must use the same instance.
 */
package ru.cynetro.igooods.timeslot;

import javax.inject.Provider;

public final class TimeSlotStoreFactory implements Provider<TimeSlotStoreImpl> {
    private static final TimeSlotStoreFactory INSTANCE = new TimeSlotStoreFactory();

    public static TimeSlotStoreFactory getInstance() {
        return INSTANCE;
    }

    public static TimeSlotStoreImpl newInstance() {
        return new TimeSlotStoreImpl();
    }

    @Override
    public TimeSlotStoreImpl get() {
        return newInstance();
    }
}
