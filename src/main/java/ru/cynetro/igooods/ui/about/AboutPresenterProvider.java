/*
 * Tells the MVP library how AboutFragment gets its presenter. A single field descriptor names the
 * fragment's presenter field, has the fragment build the presenter, and writes it back into that
 * field.
 */
package ru.cynetro.igooods.ui.about;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AboutPresenterProvider extends PresenterBinder<AboutFragment> {

    @Override
    public List<PresenterField<AboutFragment>> getPresenterFields() {
        List<PresenterField<AboutFragment>> list = new ArrayList<>();
        list.add(new AboutPresenterField());
        return list;
    }

    public class AboutPresenterField extends PresenterField<AboutFragment> {

        public AboutPresenterField() {
            // A local presenter built by the fragment's own createPresenter, as providePresenter()
            // below shows.
            super("presenter", PresenterType.LOCAL, null, AboutPresenter.class);
        }

        @Override
        public void bind(AboutFragment fragment, MvpPresenter presenter) {
            // Assigns straight into the fragment's field, so that field must stay reachable from
            // this package and typed as AboutPresenter.
            fragment.presenter = (AboutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AboutFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
