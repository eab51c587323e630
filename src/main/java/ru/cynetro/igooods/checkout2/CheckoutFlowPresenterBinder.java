/*
 * Binds a CheckoutPresenter into CheckoutFragment for the Moxy MVP library. getPresenterFields
 * reports one field. Its providePresenter asks the fragment to build the presenter through
 * initPresenter, and its bind writes the result into the fragment's presenter field. The library
 * decides when these run.
 */
package ru.cynetro.igooods.checkout2;

import java.util.ArrayList;
import java.util.List;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

public class CheckoutFlowPresenterBinder extends PresenterBinder<CheckoutFragment> {
    @Override
    public List<PresenterField<CheckoutFragment>> getPresenterFields() {
        // A fresh list is built on each call and holds the single binding. Each further presenter
        // field on the fragment would need its own PresenterField added here.
        List<PresenterField<CheckoutFragment>> res = new ArrayList<>();
        res.add(new PresenterBinding());
        return res;
    }

    public class PresenterBinding extends PresenterField<CheckoutFragment> {
        public PresenterBinding() {
            // The binding is keyed by the tag "presenter" and CheckoutPresenter.class; bind() below
            // casts to CheckoutPresenter, so any other type fails there.
            super("presenter", PresenterType.LOCAL, null, CheckoutPresenter.class);
        }

        @Override
        public void bind(CheckoutFragment target, MvpPresenter presenter) {
            target.presenter = (CheckoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckoutFragment delegate) {
            return delegate.initPresenter();
        }
    }
}
