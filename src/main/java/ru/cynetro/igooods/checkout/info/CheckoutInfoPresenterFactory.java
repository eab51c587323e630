/*
 * Tells Moxy how to fill CheckoutInfoFragment's presenter field. It uses one LOCAL binding with a
 * null tag: providePresenter asks the fragment for the presenter, and bind assigns the result into
 * the field named "presenter".
 */
package ru.cynetro.igooods.checkout.info;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CheckoutInfoPresenterFactory extends PresenterBinder<CheckoutInfoFragment> {
    @Override
    public List<PresenterField<CheckoutInfoFragment>> getPresenterFields() {
        ArrayList<PresenterField<CheckoutInfoFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<CheckoutInfoFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, CheckoutInfoPresenter.class);
        }

        @Override
        public void bind(CheckoutInfoFragment checkoutInfoFragment, MvpPresenter presenter) {
            checkoutInfoFragment.presenter = (CheckoutInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckoutInfoFragment checkoutInfoFragment) {
            // Delegates to the fragment, which runs Dagger injection and returns the injected
            // presenter, so creation depends on the fragment's component wiring.
            return checkoutInfoFragment.createPresenter();
        }
    }
}
