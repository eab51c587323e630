package ru.cynetro.igooods.timeslot;

import g.a.a_2;

public final class TimeSlotStoreFactory implements a_2<TimeSlotStoreImpl> {
    private static final TimeSlotStoreFactory INSTANCE = new TimeSlotStoreFactory();

    public static TimeSlotStoreFactory getInstance() {
        return INSTANCE;
    }

    public static TimeSlotStoreImpl newInstance() {
        return new TimeSlotStoreImpl();
    }

    @Override
    public TimeSlotStoreImpl get() {
        // The factory is a shared singleton; each get still returns a separate store with its own
        // subject.
        return newInstance();
    }
}
