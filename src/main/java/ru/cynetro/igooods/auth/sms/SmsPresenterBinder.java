package ru.cynetro.igooods.auth.sms;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter binding for AuthPhoneFragment.
 */
public class SmsPresenterBinder  extends h_2<AuthPhoneFragment> {
    @Override
    public List<a_2<AuthPhoneFragment>> a() {
        List<a_2<AuthPhoneFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new SmsPresenterBinding());
        return presenterBinders;
    }

    public class SmsPresenterBinding extends a_2<AuthPhoneFragment> {
        public SmsPresenterBinding() {
            // The binding is registered under "presenter" for SmsPresenter.class, with b_2.LOCAL
            // and a null third argument.
            super("presenter", b_2.LOCAL, null, SmsPresenter.class);
        }

        @Override
        public void a(AuthPhoneFragment target, d_2 presenter) {
            // This cast throws ClassCastException for any presenter that is not an SmsPresenter.
            target.presenter = (SmsPresenter) presenter;
        }

        @Override
        public d_2<?> e(AuthPhoneFragment target) {
            // The presenter instance comes from the fragment's createPresenter().
            return target.createPresenter();
        }
    }
}
