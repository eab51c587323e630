package ru.cynetro.igooods.filter3;

import java.util.ArrayList;
import java.util.List;

public class FilterPresenterBinders extends c.c.a.h_2<FilterFragment> {
    @Override
    public List<c.c.a.l.a_2<FilterFragment>> a() {
        List<c.c.a.l.a_2<FilterFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());

        return binders;
    }

    /**
     * Binding tag "presenter" with LOCAL, a null argument and FilterPresenter.class as the type.
     */
    public class PresenterBinding extends c.c.a.l.a_2<FilterFragment> {
        public PresenterBinding() {
            super("presenter", c.c.a.l.b_2.LOCAL, null, FilterPresenter.class);
        }

        /**
         * Casts, so any presenter that is not a FilterPresenter throws ClassCastException.
         */
        @Override
        public void a(FilterFragment target, c.c.a.d_2 presenter) {
            target.presenter = (FilterPresenter) presenter;
        }

        @Override
        public c.c.a.d_2<?> e(FilterFragment target) {
            return target.createPresenter();
        }
    }
}
