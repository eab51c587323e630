package ru.cynetro.igooods.rate2;

import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one binding, which fills RateEmployeeFragment2.presenter.
 */
public class RateEmployeePresenterBinder extends c.c.a.h_2<RateEmployeeFragment2> {
    @Override
    public List<c.c.a.l.a_2<RateEmployeeFragment2>> a() {
        ArrayList<c.c.a.l.a_2<RateEmployeeFragment2>> arrayList = new ArrayList<>();
        arrayList.add(new RateEmployeePresenterBinder.PresenterBinding());
        return arrayList;
    }

    public class PresenterBinding extends c.c.a.l.a_2<RateEmployeeFragment2> {
        public PresenterBinding() {
            // "presenter" names the field assigned in a() below. RateEmployeePresenter.class is
            // the type expected there.
            super("presenter", b_2.LOCAL, null, RateEmployeePresenter.class);
        }

        @Override
        public void a(RateEmployeeFragment2 fragment, c.c.a.d_2 presenter) {
            // The cast throws ClassCastException unless the supplied presenter is a
            // RateEmployeePresenter.
            fragment.presenter = (RateEmployeePresenter) presenter;
        }

        @Override
        public c.c.a.d_2<?> e(RateEmployeeFragment2 fragment) {
            // Each new presenter comes from the fragment's own createPresenter.
            return fragment.createPresenter();
        }
    }
}
