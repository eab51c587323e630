/*
 * Tells the Moxy library how to create and attach AdvertisingFragment's presenter. The single
 * field binding asks the fragment to create the presenter and then writes the result into the
 * fragment's presenter field.
 */
package ru.cynetro.igooods.ui.advertising;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingPresenterBinder extends PresenterBinder<AdvertisingFragment> {
    @Override
    public List<PresenterField<AdvertisingFragment>> getPresenterFields() {
        List<PresenterField<AdvertisingFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<AdvertisingFragment> {

        @Override
        public MvpPresenter<?> providePresenter(AdvertisingFragment rootView) {
            return rootView.createPresenter();
        }

        @Override
        public void bind(AdvertisingFragment rootView, MvpPresenter presenter) {
            // The cast holds only while createPresenter returns an AdvertisingPresenter, the class
            // declared in the constructor.
            rootView.presenter = (AdvertisingPresenter) presenter;
        }

        public PresenterBinding() {
            // Registers the field with tag presenter, LOCAL presenter type and no presenter id.
            super("presenter", PresenterType.LOCAL, null, AdvertisingPresenter.class);
        }
    }
}
