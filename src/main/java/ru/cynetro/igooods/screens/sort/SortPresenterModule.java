/*
 * Tells Moxy how to create and attach SortFragment's presenter. There is one local presenter field
 * named "presenter"; it is created through the fragment's createPresenter and stored back into
 * that fragment field.
 */
package ru.cynetro.igooods.screens.sort;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SortPresenterModule extends PresenterBinder<SortFragment> {
    @Override // com.arellomobile.mvp.PresenterBinder
    public List<PresenterField<SortFragment>> getPresenterFields() {
        // Holds exactly one entry, because the fragment declares one presenter.
        List<PresenterField<SortFragment>> arrayList = new ArrayList<>();
        arrayList.add(new SortPresenterBinder());
        return arrayList;
    }

    public class SortPresenterBinder extends PresenterField<SortFragment> {
        public SortPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, SortPresenter.class);
        }

        @Override // com.arellomobile.mvp.presenter.PresenterField
        public void bind(SortFragment sortFragment, MvpPresenter presenter) {
            // The cast requires a SortPresenter; any other MvpPresenter throws ClassCastException.
            sortFragment.presenter = (SortPresenter) presenter;
        }

        @Override // com.arellomobile.mvp.presenter.PresenterField
        public MvpPresenter<?> providePresenter(SortFragment sortFragment) {
            // Creation is delegated to the fragment, so the presenter comes from the injected
            // component rather than being built here.
            return sortFragment.createPresenter();
        }
    }
}
