package ru.cynetro.igooods.payment2;

import java.util.ArrayList;
import java.util.List;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

/**
 * Supplies one field binding for PaymentFragment, so a second bound field would need another list
 * entry.
 */
public class PaymentPresenterBinder extends h_2<PaymentFragment> {

    @Override
    public List<a_2<PaymentFragment>> a() {
        List<a_2<PaymentFragment>> binders = new ArrayList<>();
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    public class PresenterFieldBinding extends a_2<PaymentFragment> {

        public PresenterFieldBinding() {
            // "presenter" names the fragment field that a() assigns; the class given here is the
            // type cast to there.
            super("presenter", b_2.LOCAL, null, PaymentPresenter.class);
        }

        @Override
        public void a(PaymentFragment target, d_2 presenter) {
            target.presenter = (PaymentPresenter) presenter;
        }

        @Override
        public d_2<?> e(PaymentFragment target) {
            // The instance comes from the fragment's own Dagger injection in createPresenter.
            return target.createPresenter();
        }
    }
}
