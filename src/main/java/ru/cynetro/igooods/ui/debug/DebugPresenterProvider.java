package ru.cynetro.igooods.ui.debug;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares one binding, so this activity's presenter is created through createPresenter and then
 * written into its presenter field.
 */
public class DebugPresenterProvider extends h_2<DebugActivity> {

    @Override
    public List<a_2<DebugActivity>> a() {
        List<a_2<DebugActivity>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends a_2<DebugActivity> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, DebugPresenter.class);
        }

        @Override
        public d_2<?> e(DebugActivity target) {
            return target.createPresenter();
        }

        @Override
        public void a(DebugActivity target, d_2 presenter) {
            target.presenter = (DebugPresenter) presenter;
        }
    }
}
