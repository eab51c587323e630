/*
 * The display values a time-slot cell needs: its time text and two Android visibility codes.
 */
package ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.state;

public interface TimeSlotChildState {
    int getBackgroundVisibility();

    String getTime();

    int getIconVisibility();
}
