/*
 * Tells the Moxy MVP library how to supply ProductsFragment's presenter field. The one binding
 * declares a LOCAL presenter of class ProductListPresenter and has the fragment's initPresenter()
 * create it. It then writes the instance back into fragment.presenter through a cast.
 */
package ru.cynetro.igooods.productlist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProductsPresenterBinders extends PresenterBinder<ProductsFragment> {

    @Override
    public List<PresenterField<ProductsFragment>> getPresenterFields() {
        List<PresenterField<ProductsFragment>> binders = new ArrayList<>();

        binders.add(new ProductsPresenterBinding());

        return binders;
    }

    public class ProductsPresenterBinding extends PresenterField<ProductsFragment> {

        public ProductsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ProductListPresenter.class);
        }

        @Override
        public void bind(ProductsFragment object, MvpPresenter presenter) {
            // The cast expects a ProductListPresenter, the class declared in this binding's
            // constructor.
            object.presenter = (ProductListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductsFragment object) {
            return object.initPresenter();
        }
    }
}
