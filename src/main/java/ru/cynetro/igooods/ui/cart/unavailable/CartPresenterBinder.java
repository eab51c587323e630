package ru.cynetro.igooods.ui.cart.unavailable;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for UnavailableProductsFragment; exactly one, for the presenter
 * field.
 */
public class CartPresenterBinder extends h_2<UnavailableProductsFragment> {

    @Override
    public List<a_2<UnavailableProductsFragment>> a() {
        List<a_2<UnavailableProductsFragment>> result =
                new ArrayList<a_2<UnavailableProductsFragment>>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2<UnavailableProductsFragment> {
        @Override
        public d_2<?> e(UnavailableProductsFragment delegate) {
            return delegate.initPresenter();
        }

        @Override
        public void a(UnavailableProductsFragment delegate, d_2 presenter) {
            // Throws ClassCastException if the presenter passed in is not a CartPresenter.
            delegate.presenter = (CartPresenter) presenter;
        }

        public PresenterBinding() {
            // Keyed by the name "presenter" with CartPresenter as its type; e asks the fragment to
            // build it.
            super("presenter", b_2.LOCAL, null, CartPresenter.class);
        }
    }
}
