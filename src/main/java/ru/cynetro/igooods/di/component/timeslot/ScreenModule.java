package ru.cynetro.igooods.di.component.timeslot;

import ru.cynetro.igooods.timeslot2.TimeSlotArgs;

/**
 * Carries the time slot screen's arguments (preselected slot, info message, shop and zone ids)
 * into FragmentComponent.
 */
public final class ScreenModule {

    private final TimeSlotArgs timeSlotArgs;

    public ScreenModule(TimeSlotArgs timeSlotArgs) {
        this.timeSlotArgs = timeSlotArgs;
    }

    public final TimeSlotArgs provideTimeSlotArgs() {
        return timeSlotArgs;
    }
}
