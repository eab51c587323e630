/*
 * Connects SelectShopPresenter to SelectShopFragment for the arellomobile MVP library.
 * getPresenterFields reports one field named presenter, of LOCAL type and with a null tag.
 * providePresenter builds the instance through the fragment's createPresenter, and bind casts it
 * and stores it in the fragment's presenter field, the same field PresenterInjector writes.
 */
package ru.cynetro.igooods.selectshop;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SelectShopPresenterBinding extends PresenterBinder<SelectShopFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SelectShopFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SelectShopFragment>> binders = new ArrayList<>();
        binders.add(new PresenterField());
        return binders;
    }

    public class PresenterField extends com.arellomobile.mvp.presenter.PresenterField<SelectShopFragment> {

        public PresenterField() {
            super("presenter", PresenterType.LOCAL, null, SelectShopPresenter.class);
        }

        @Override
        public void bind(SelectShopFragment target, MvpPresenter presenter) {
            target.presenter = (SelectShopPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SelectShopFragment target) {
            return target.createPresenter();
        }
    }
}
