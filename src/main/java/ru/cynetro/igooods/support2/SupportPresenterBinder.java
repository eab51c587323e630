/*
 * Connects SupportFragment to Moxy. It declares one LOCAL presenter field tagged "presenter", gets
 * the instance from the fragment's initPresenter, and stores it in the fragment's presenter field.
 */
package ru.cynetro.igooods.support2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SupportPresenterBinder extends PresenterBinder<SupportFragment> {

    @Override
    public List<PresenterField<SupportFragment>> getPresenterFields() {
        List<PresenterField<SupportFragment>> result = new ArrayList<>();
        // The list has one entry because the fragment hosts one presenter.
        result.add(new SupportPresenterBinder.PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<SupportFragment>{
        public PresenterBinding() {
            // The tag "presenter" and PresenterType.LOCAL are fixed here, so every SupportFragment
            // gets one binding of this kind.
            super("presenter", PresenterType.LOCAL, null, SupportPresenter.class);
        }

        @Override
        public void bind(SupportFragment presenterHost, MvpPresenter presenter) {
            // The cast matches the SupportPresenter.class declared in the constructor.
            presenterHost.presenter = (SupportPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SupportFragment presenterHost) {
            // The fragment decides how the presenter is constructed.
            return presenterHost.initPresenter();
        }
    }
}
