package ru.cynetro.igooods.selectshop;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the binder list for the fragment; it always holds exactly one entry, for the presenter
 * field.
 */
public class SelectShopPresenterBinding extends h_2<SelectShopFragment> {
    @Override
    public List<a_2<SelectShopFragment>> a() {
        List<a_2<SelectShopFragment>> binders = new ArrayList<>();
        binders.add(new PresenterField());
        return binders;
    }

    public class PresenterField extends a_2<SelectShopFragment> {

        public PresenterField() {
            // Binds the field named "presenter" to a SelectShopPresenter.
            super("presenter", b_2.LOCAL, null, SelectShopPresenter.class);
        }

        @Override
        public void a(SelectShopFragment target, d_2 presenter) {
            // Unchecked cast: the presenter passed in must be a SelectShopPresenter.
            target.presenter = (SelectShopPresenter) presenter;
        }

        @Override
        public d_2<?> e(SelectShopFragment target) {
            // The fragment creates its own presenter.
            return target.createPresenter();
        }
    }
}
