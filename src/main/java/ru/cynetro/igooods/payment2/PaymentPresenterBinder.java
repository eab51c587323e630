/*
 * A Moxy binder that tells the MVP framework how to create and store PaymentFragment's presenter.
 * It declares one LOCAL field named presenter, which providePresenter fills and bind assigns back.
 */
package ru.cynetro.igooods.payment2;

import java.util.ArrayList;
import java.util.List;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

public class PaymentPresenterBinder extends PresenterBinder<PaymentFragment> {

    @Override
    public List<PresenterField<PaymentFragment>> getPresenterFields() {
        List<PresenterField<PaymentFragment>> binders = new ArrayList<>();
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    public class PresenterFieldBinding extends PresenterField<PaymentFragment> {

        public PresenterFieldBinding() {
            // "presenter" names the fragment field that bind() assigns; the class given here is the
            // type cast to there.
            super("presenter", PresenterType.LOCAL, null, PaymentPresenter.class);
        }

        @Override
        public void bind(PaymentFragment target, MvpPresenter presenter) {
            target.presenter = (PaymentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PaymentFragment target) {
            // Delegates to the fragment, whose createPresenter runs Dagger injection and returns
            // the injected presenter.
            return target.createPresenter();
        }
    }
}
