package ru.cynetro.igooods.product.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists exactly one field binding, for the presenter field of ProductFragment.
 */
public class ProductListPresenterBinder extends c.c.a.h_2<ProductFragment> {
    @Override
    public List<c.c.a.l.a_2<ProductFragment>> a() {
        List<c.c.a.l.a_2<ProductFragment>> result = new ArrayList<>();
        result.add(new PresenterField());
        return result;
    }

    public class PresenterField extends c.c.a.l.a_2<ProductFragment> {
        public PresenterField() {
            super("presenter",  c.c.a.l.b_2.LOCAL, null, ProductPresenter.class);
        }

        @Override
        public void a(ProductFragment target, c.c.a.d_2 presenter) {
            // The cast throws ClassCastException unless the instance is a ProductPresenter.
            target.presenter=(ProductPresenter)(presenter);
        }

        @Override
        public c.c.a.d_2<?> e(ProductFragment target) {
            // New presenter instances come from the fragment's own createPresenter.
            return target.createPresenter();
        }
    }
}
