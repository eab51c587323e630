/*
 * MVP binder for TimeSlotFragment. Its single field binding names the fragment's presenter field,
 * asks the fragment to build a presenter through createPresenter, and stores the result back into
 * that field.
 */
package ru.cynetro.igooods.timeslot2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotPresenterProvider extends PresenterBinder<TimeSlotFragment> {

    @Override
    public List<PresenterField<TimeSlotFragment>> getPresenterFields() {
        final List<PresenterField<TimeSlotFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<TimeSlotFragment> {

        public PresenterBinding() {
            // LOCAL type with a null tag, keyed to the class TimeSlotPresenter.
            super("presenter", PresenterType.LOCAL, null, TimeSlotPresenter.class);
        }

        @Override
        public void bind(TimeSlotFragment terminalFragment, MvpPresenter presenter) {
            // A presenter of any class other than TimeSlotPresenter fails this cast with
            // ClassCastException.
            terminalFragment.presenter = (TimeSlotPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TimeSlotFragment terminalFragment) {
            // Delegates to the fragment, which runs DI injection and returns the injected
            // presenter.
            return terminalFragment.createPresenter();
        }
    }
}
