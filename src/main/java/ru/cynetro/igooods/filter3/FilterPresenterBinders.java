/*
 * Tells Moxy how to supply FilterFragment's presenter. It declares one LOCAL field named
 * presenter, which the fragment's createPresenter creates and bind assigns back to the fragment.
 */
package ru.cynetro.igooods.filter3;

import java.util.ArrayList;
import java.util.List;

public class FilterPresenterBinders extends com.arellomobile.mvp.PresenterBinder<FilterFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<FilterFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<FilterFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<FilterFragment> {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, FilterPresenter.class);
        }

        @Override
        public void bind(FilterFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (FilterPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(FilterFragment target) {
            return target.createPresenter();
        }
    }
}
