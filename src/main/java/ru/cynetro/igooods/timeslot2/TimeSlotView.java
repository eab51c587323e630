/*
 * MVP view contract for the slot screen: it shows a chosen slot and an action state, refreshes,
 * and selects a parent by position.
 */
package ru.cynetro.igooods.timeslot2;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.timeslot.state.TimeSlotState;

public interface TimeSlotView extends MvpView {

    void showSelectedTimeSlot(TimeSlot timeSlot);

    void showAction(TimeSlotState state);

    void refresh();

    void selectParent(int position);
}
