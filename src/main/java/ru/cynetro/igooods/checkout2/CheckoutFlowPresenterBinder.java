package ru.cynetro.igooods.checkout2;

import java.util.ArrayList;
import java.util.List;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

/**
 * Declares a single presenter binding for CheckoutFragment.
 */
public class CheckoutFlowPresenterBinder extends h_2<CheckoutFragment> {
    @Override
    public List<a_2<CheckoutFragment>> a() {
        List<a_2<CheckoutFragment>> res = new ArrayList<>();
        res.add(new PresenterBinding());
        return res;
    }

    public class PresenterBinding extends a_2<CheckoutFragment> {
        public PresenterBinding() {
            // The binding is keyed by the tag "presenter" and CheckoutPresenter.class; a() below
            // casts to CheckoutPresenter, so any other type fails there.
            super("presenter", b_2.LOCAL, null, CheckoutPresenter.class);
        }

        @Override
        public void a(CheckoutFragment target, d_2 presenter) {
            target.presenter = (CheckoutPresenter) presenter;
        }

        @Override
        public d_2<?> e(CheckoutFragment delegate) {
            // Presenter creation is left to the fragment's own initPresenter().
            return delegate.initPresenter();
        }
    }
}
