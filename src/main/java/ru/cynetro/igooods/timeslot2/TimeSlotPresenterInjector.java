/*
 * Assigns the given presenter straight into the fragment's public field.
 */
package ru.cynetro.igooods.timeslot2;

public final class TimeSlotPresenterInjector {

    public static void injectPresenter(TimeSlotFragment fragment, TimeSlotPresenter presenter) {
        fragment.presenter = presenter;
    }
}
