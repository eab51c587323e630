package ru.cynetro.igooods.ui.launch;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares a single binding, named "presenter", for LaunchActivity.
 */
public class LaunchBinder extends h_2<LaunchActivity> {

    @Override
    public List<c.c.a.l.a_2<LaunchActivity>> a() {
        List<c.c.a.l.a_2<LaunchActivity>> list = new ArrayList<>();
        list.add(new PresenterBinding());
        return list;
    }

    /**
     * Writes the presenter into the activity field and creates it through
     * LaunchActivity.initPresenter.
     */
    public class PresenterBinding extends c.c.a.l.a_2<LaunchActivity> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, LaunchPresenter.class);
        }

        @Override
        public void a(LaunchActivity activity, d_2 presenter) {
            activity.presenter = (LaunchPresenter) presenter;
        }

        @Override
        public d_2<?> e(LaunchActivity activity) {
            return activity.initPresenter();
        }
    }
}
