package ru.cynetro.igooods.timeslot;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.address.TimeSlot;

public final class TimeSlotStoreImpl implements TimeSlotStore {
    /**
     * Created once in the constructor and never replaced, so subscribers keep one source.
     */
    private final b_2<TimeSlot> timeSlotSubject;

    public TimeSlotStoreImpl() {
        b_2<TimeSlot> subject = b_2.T();
        k_2.f(subject, "create()");
        this.timeSlotSubject = subject;
    }

    @Override // ru.cynetro.igooods.timeslot.TimeSlotStore
    public void selectTimeSlot(TimeSlot timeSlot) {
        k_2.g(timeSlot, "timeSlot");
        // Nothing besides the subject is kept in this class.
        this.timeSlotSubject.f(timeSlot);
    }

    @Override // ru.cynetro.igooods.timeslot.TimeSlotStore
    public b_2<TimeSlot> getTimeSlotSubject() {
        return this.timeSlotSubject;
    }
}
