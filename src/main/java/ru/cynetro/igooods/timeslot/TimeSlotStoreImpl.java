/*
 * Pushes each selected time slot into a single PublishSubject, which callers subscribe to through
 * getTimeSlotSubject.
 */
package ru.cynetro.igooods.timeslot;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;

public final class TimeSlotStoreImpl implements TimeSlotStore {
    private final PublishSubject<TimeSlot> timeSlotSubject;

    public TimeSlotStoreImpl() {
        PublishSubject<TimeSlot> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        this.timeSlotSubject = subject;
    }

    @Override // ru.cynetro.igooods.timeslot.TimeSlotStore
    public void selectTimeSlot(TimeSlot timeSlot) {
        Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
        this.timeSlotSubject.onNext(timeSlot);
    }

    @Override // ru.cynetro.igooods.timeslot.TimeSlotStore
    public PublishSubject<TimeSlot> getTimeSlotSubject() {
        return this.timeSlotSubject;
    }
}
