/*
 * Tells the MVP library how to create and assign the one presenter of AuthPhoneFragment. The
 * library asks providePresenter for a new instance, then passes a presenter to bind, which stores
 * it in the fragment's presenter field.
 */
package ru.cynetro.igooods.auth.sms;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SmsPresenterBinder  extends PresenterBinder<AuthPhoneFragment> {
    @Override
    public List<PresenterField<AuthPhoneFragment>> getPresenterFields() {
        List<PresenterField<AuthPhoneFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new SmsPresenterBinding());
        return presenterBinders;
    }

    public class SmsPresenterBinding extends PresenterField<AuthPhoneFragment> {
        public SmsPresenterBinding() {
            // The binding is registered under "presenter" for SmsPresenter.class, with
            // PresenterType.LOCAL and a null third argument.
            super("presenter", PresenterType.LOCAL, null, SmsPresenter.class);
        }

        @Override
        public void bind(AuthPhoneFragment target, MvpPresenter presenter) {
            // The cast means a presenter of any type other than SmsPresenter fails here with
            // ClassCastException.
            target.presenter = (SmsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthPhoneFragment target) {
            // Creation is left to the fragment's createPresenter.
            return target.createPresenter();
        }
    }
}
