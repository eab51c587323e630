/*
 * Tells the Moxy MVP library how to attach a SearchPresenter to a SearchFragment.
 * getPresenterFields returns a single field descriptor. That descriptor's providePresenter asks
 * the fragment for the instance, and its bind writes that instance into the fragment's presenter
 * field.
 */
package ru.cynetro.igooods.catalog.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CloudTipsPresenterBinder extends PresenterBinder<SearchFragment> {
    @Override
    public List<PresenterField<SearchFragment>> getPresenterFields() {
        List<PresenterField<SearchFragment>> res = new ArrayList<>();
        res.add(new PresenterFieldBinding());
        return res;
    }

    public class PresenterFieldBinding extends PresenterField<SearchFragment> {
        public PresenterFieldBinding() {
            // Registers the field under the tag "presenter" as a LOCAL presenter of class
            // SearchPresenter, with no extra id.
            super("presenter", PresenterType.LOCAL, null, SearchPresenter.class);
        }

        @Override
        public void bind(SearchFragment target, MvpPresenter presenter) {
            target.presenter = (SearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchFragment target) {
            return target.injectDependencies();
        }
    }
}
