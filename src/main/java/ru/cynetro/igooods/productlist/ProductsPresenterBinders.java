package ru.cynetro.igooods.productlist;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter binding for ProductsFragment.
 */
public class ProductsPresenterBinders extends h_2<ProductsFragment> {

    @Override
    public List<a_2<ProductsFragment>> a() {
        List<a_2<ProductsFragment>> binders = new ArrayList<>();

        binders.add(new ProductsPresenterBinding());

        return binders;
    }

    public class ProductsPresenterBinding extends a_2<ProductsFragment> {

        public ProductsPresenterBinding() {
            // The presenter is registered under the tag "presenter" with type
            // ProductListPresenter.
            super("presenter", b_2.LOCAL, null, ProductListPresenter.class);
        }

        @Override
        public void a(ProductsFragment object, d_2 presenter) {
            object.presenter = (ProductListPresenter) presenter;
        }

        @Override
        public d_2<?> e(ProductsFragment object) {
            // Creating the presenter is left to the fragment's initPresenter().
            return object.initPresenter();
        }
    }
}
