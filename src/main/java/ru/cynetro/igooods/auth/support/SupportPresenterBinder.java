/*
 * Describes to the MVP library the one presenter field of AuthFlowFragment. A new SupportPresenter
 * comes from the fragment's inject method, and bind writes the presenter it is given into the
 * fragment's presenter field.
 */
package ru.cynetro.igooods.auth.support;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SupportPresenterBinder extends PresenterBinder<AuthFlowFragment> {
    @Override
    public List<PresenterField<AuthFlowFragment>> getPresenterFields() {
        List<PresenterField<AuthFlowFragment>> presenterBinders = new ArrayList<>();
        presenterBinders.add(new SupportPresenterBinding());
        return presenterBinders;
    }

    public class SupportPresenterBinding extends PresenterField<AuthFlowFragment> {
        public SupportPresenterBinding() {
            // The binding is registered under the name "presenter" for SupportPresenter.class,
            // with PresenterType.LOCAL and a null third argument.
            super("presenter", PresenterType.LOCAL, null, SupportPresenter.class);
        }

        @Override
        public void bind(AuthFlowFragment target, MvpPresenter presenter) {
            // The cast expects the library to pass the SupportPresenter this binding declared; any
            // other type would throw ClassCastException.
            target.presenter = (SupportPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthFlowFragment target) {
            // Creation and its dependencies are left to AuthFlowFragment.inject.
            return target.inject();
        }
    }
}
