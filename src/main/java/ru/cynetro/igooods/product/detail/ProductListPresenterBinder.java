/*
 * Tells Moxy how to supply ProductFragment with its presenter. There is one field entry, tagged
 * "presenter", of LOCAL type with a null presenter id, for ProductPresenter.
 */
package ru.cynetro.igooods.product.detail;

import java.util.ArrayList;
import java.util.List;

public class ProductListPresenterBinder extends com.arellomobile.mvp.PresenterBinder<ProductFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ProductFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<ProductFragment>> result = new ArrayList<>();
        result.add(new PresenterField());
        return result;
    }

    public class PresenterField extends com.arellomobile.mvp.presenter.PresenterField<ProductFragment> {
        public PresenterField() {
            super("presenter",  com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ProductPresenter.class);
        }

        @Override
        public void bind(ProductFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // Throws ClassCastException if Moxy passes in a presenter that is not a
            // ProductPresenter.
            target.presenter=(ProductPresenter)(presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(ProductFragment target) {
            // Moxy calls this to obtain the presenter; ProductFragment.createPresenter builds it.
            return target.createPresenter();
        }
    }
}
