/*
 * Moxy binding that tells the framework how to obtain and inject the one CartPresenter of an
 * UnavailableProductsFragment. It lists a single PresenterField, which asks the fragment to build
 * the presenter and then writes it into the fragment's presenter field.
 */
package ru.cynetro.igooods.ui.cart.unavailable;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CartPresenterBinder extends PresenterBinder<UnavailableProductsFragment> {

    @Override
    public List<PresenterField<UnavailableProductsFragment>> getPresenterFields() {
        List<PresenterField<UnavailableProductsFragment>> result =
                new ArrayList<PresenterField<UnavailableProductsFragment>>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<UnavailableProductsFragment> {
        @Override
        public MvpPresenter<?> providePresenter(UnavailableProductsFragment delegate) {
            // The fragment builds the presenter itself, so the constructor arguments come from its
            // initPresenter.
            return delegate.initPresenter();
        }

        @Override
        public void bind(UnavailableProductsFragment delegate, MvpPresenter presenter) {
            delegate.presenter = (CartPresenter) presenter;
        }

        public PresenterBinding() {
            // The tag "presenter" names the field being filled. LOCAL with a null id scopes the
            // presenter to this fragment rather than sharing it under a global id.
            super("presenter", PresenterType.LOCAL, null, CartPresenter.class);
        }
    }
}
