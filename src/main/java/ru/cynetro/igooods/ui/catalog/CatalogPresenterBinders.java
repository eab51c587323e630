/*
 * Tells Moxy how to fill CatalogFragment.presenter. There is exactly one field descriptor: a local
 * presenter with a null tag, created by the fragment's initPresenter and stored by a cast.
 */
package ru.cynetro.igooods.ui.catalog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CatalogPresenterBinders extends PresenterBinder<CatalogFragment> {

    @Override
    public List<PresenterField<CatalogFragment>> getPresenterFields() {
        List<PresenterField<CatalogFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    public class PresenterBinding extends PresenterField<CatalogFragment> {

        public PresenterBinding() {
            // Passes "presenter" as the field name, PresenterType.LOCAL, a null tag and
            // CatalogPresenter as the presenter class.
            super("presenter", PresenterType.LOCAL, null, CatalogPresenter.class);
        }

        @Override
        public void bind(CatalogFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy supplies anything other than a
            // CatalogPresenter.
            target.presenter = (CatalogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CatalogFragment target) {
            // The instance comes from the fragment's own initPresenter.
            return target.initPresenter();
        }
    }
}
