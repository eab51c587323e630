package ru.cynetro.igooods.ui.catalog;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, named "presenter" with scope LOCAL, that targets
 * CatalogFragment.presenter.
 */
public class CatalogPresenterBinders extends h_2<CatalogFragment> {

    @Override
    public List<a_2<CatalogFragment>> a() {
        List<a_2<CatalogFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    public class PresenterBinding extends a_2<CatalogFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, CatalogPresenter.class);
        }

        /**
         * The presenter passed in must be a CatalogPresenter; any other type fails the cast.
         */
        @Override
        public void a(CatalogFragment target, d_2 presenter) {
            target.presenter = (CatalogPresenter) presenter;
        }

        /**
         * The fragment creates its own presenter through initPresenter().
         */
        @Override
        public d_2<?> e(CatalogFragment target) {
            return target.initPresenter();
        }
    }
}
