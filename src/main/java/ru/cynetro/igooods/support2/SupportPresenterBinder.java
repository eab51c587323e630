package ru.cynetro.igooods.support2;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for SupportFragment; the returned list is built fresh on
 * every call.
 */
public class SupportPresenterBinder extends h_2<SupportFragment> {

    @Override
    public List<a_2<SupportFragment>> a() {
        List<a_2<SupportFragment>> result = new ArrayList<>();
        result.add(new SupportPresenterBinder.PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2<SupportFragment>{
        public PresenterBinding() {
            // The tag "presenter" and b_2.LOCAL are fixed here, so every SupportFragment gets one
            // binding of this kind.
            super("presenter", b_2.LOCAL, null, SupportPresenter.class);
        }

        @Override
        public void a(SupportFragment presenterHost, d_2 presenter) {
            presenterHost.presenter = (SupportPresenter)presenter;
        }

        @Override
        public d_2<?> e(SupportFragment presenterHost) {
            return presenterHost.initPresenter();
        }
    }
}
