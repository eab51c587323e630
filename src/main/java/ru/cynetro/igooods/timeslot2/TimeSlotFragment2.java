/*
 * Supplies the view state for the slot screen's MVP view; each getViewState call returns a new
 * TimeSlotViewDispatcher.
 */
package ru.cynetro.igooods.timeslot2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TimeSlotFragment2 extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TimeSlotViewDispatcher();
    }
}
