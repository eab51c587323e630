package ru.cynetro.igooods.auth.support;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter binding for AuthFlowFragment.
 */
public class SupportPresenterBinder extends h_2<AuthFlowFragment> {
    @Override
    public List<a_2<AuthFlowFragment>> a() {
        List<a_2<AuthFlowFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new SupportPresenterBinding());
        return presenterBinders;
    }

    public class SupportPresenterBinding extends a_2<AuthFlowFragment> {
        public SupportPresenterBinding() {
            // The binding is registered under the name "presenter" for SupportPresenter.class,
            // with b_2.LOCAL and a null third argument.
            super("presenter", b_2.LOCAL, null, SupportPresenter.class);
        }

        @Override
        public void a(AuthFlowFragment target, d_2 presenter) {
            // This cast throws ClassCastException for any presenter that is not a
            // SupportPresenter.
            target.presenter = (SupportPresenter) presenter;
        }

        @Override
        public d_2<?> e(AuthFlowFragment target) {
            // The presenter instance comes from the fragment's inject().
            return target.inject();
        }
    }
}
