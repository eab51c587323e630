/*
 * Tells Moxy how to fill AddressFragment's presenter field. It uses a single LOCAL binding with a
 * null tag: providePresenter asks the fragment to create the presenter, and bind writes the result
 * back into the field named "presenter".
 */
package ru.cynetro.igooods.checkout.address2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CheckoutPresenterFactory extends PresenterBinder<AddressFragment> {
    @Override
    public List<PresenterField<AddressFragment>> getPresenterFields() {
        ArrayList<PresenterField<AddressFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<AddressFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, CheckoutPresenter.class);
        }

        @Override
        public void bind(AddressFragment addressFragment, MvpPresenter presenter) {
            // The cast relies on the library passing back the instance providePresenter produced,
            // which the fragment supplies as a CheckoutPresenter.
            addressFragment.presenter = (CheckoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddressFragment addressFragment) {
            return addressFragment.createPresenter();
        }
    }
}
