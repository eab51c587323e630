package ru.cynetro.igooods.timeslot2;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one presenter binding for TimeSlotFragment.
 */
public class TimeSlotPresenterProvider extends h_2<TimeSlotFragment> {

    @Override
    public List<a_2<TimeSlotFragment>> a() {
        final List<a_2<TimeSlotFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends a_2<TimeSlotFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, TimeSlotPresenter.class);
        }

        @Override
        public void a(TimeSlotFragment terminalFragment, d_2 presenter) {
            // The cast requires the supplied presenter to be a TimeSlotPresenter.
            terminalFragment.presenter = (TimeSlotPresenter) presenter;
        }

        @Override
        public d_2<?> e(TimeSlotFragment terminalFragment) {
            // Uses createPresenter, which performs dependency injection and then returns the
            // injected field.
            return terminalFragment.createPresenter();
        }
    }
}
