/*
 * Connects HomePresenter to HomeActivity for the Moxy presenter framework. The binder lists one
 * presenter field: its provider asks the activity to build the presenter, and its bind step stores
 * the result in the activity's presenter field.
 */
package ru.cynetro.igooods.ui.home;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HomeBindings
extends PresenterBinder<HomeActivity> {
    @Override
    public List<PresenterField<HomeActivity>> getPresenterFields() {
        ArrayList<PresenterField<HomeActivity>> list = new ArrayList<PresenterField<HomeActivity>>();
        list.add(new HomePresenterBinding());
        return list;
    }

    public class HomePresenterBinding
    extends PresenterField<HomeActivity> {
        public HomePresenterBinding() {
            // Tag "presenter", LOCAL scope tied to this activity, no presenter id, presenter class
            // HomePresenter.
            super("presenter", PresenterType.LOCAL, null, HomePresenter.class);
        }

        @Override
        public void bind(HomeActivity activity, MvpPresenter presenter) {
            activity.presenter = (HomePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HomeActivity homeActivity) {
            return homeActivity.createPresenter();
        }
    }

}
