/*
 * Tells the Moxy MVP library how to fill RateEmployeeFragment2's presenter. getPresenterFields
 * returns one binding: its providePresenter asks the fragment to create the presenter, and its
 * bind casts that presenter and stores it in the field.
 */
package ru.cynetro.igooods.rate2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RateEmployeePresenterBinder extends com.arellomobile.mvp.PresenterBinder<RateEmployeeFragment2> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<RateEmployeeFragment2>> getPresenterFields() {
        // A new list holding a single binding is built on every call.
        ArrayList<com.arellomobile.mvp.presenter.PresenterField<RateEmployeeFragment2>> arrayList = new ArrayList<>();
        arrayList.add(new RateEmployeePresenterBinder.PresenterBinding());
        return arrayList;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<RateEmployeeFragment2> {
        public PresenterBinding() {
            // "presenter" names the field assigned in bind() below. RateEmployeePresenter.class is
            // the type expected there.
            super("presenter", PresenterType.LOCAL, null, RateEmployeePresenter.class);
        }

        @Override
        public void bind(RateEmployeeFragment2 fragment, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast fails with ClassCastException if the library passes a presenter of another
            // type.
            fragment.presenter = (RateEmployeePresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(RateEmployeeFragment2 fragment) {
            return fragment.createPresenter();
        }
    }
}
