/*
 * Tells the com.arellomobile MVP library that the activity has one LOCAL presenter field named
 * presenter, of type LaunchPresenter. The library gets an instance from providePresenter, which
 * delegates to initPresenter and its DI component. It then hands the instance back through bind,
 * which writes it into the activity's field.
 */
package ru.cynetro.igooods.ui.launch;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LaunchBinder extends PresenterBinder<LaunchActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<LaunchActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<LaunchActivity>> list = new ArrayList<>();
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<LaunchActivity> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, LaunchPresenter.class);
        }

        @Override
        public void bind(LaunchActivity activity, MvpPresenter presenter) {
            activity.presenter = (LaunchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LaunchActivity activity) {
            return activity.initPresenter();
        }
    }
}
