/*
 * Tells Moxy how to supply and store MenuFragment's presenter through one field binding, named
 * presenter and of LOCAL type, whose providePresenter delegates to createPresenter and whose bind
 * casts the result and assigns it to the fragment.
 */
package ru.cynetro.igooods.ui.menu;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MenuPresenterBinder extends com.arellomobile.mvp.PresenterBinder<MenuFragment> {

    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField<MenuFragment> {
        public PresenterFieldBinding() {
            super("presenter", PresenterType.LOCAL, null, MenuPresenter.class);
        }

        @Override
        public void bind(MenuFragment menuFragment, com.arellomobile.mvp.MvpPresenter presenter) {
            menuFragment.presenter = (MenuPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(MenuFragment menuFragment) {
            return menuFragment.createPresenter();
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MenuFragment>> getPresenterFields() {
        // A new list holding the single binding is built on each call.
        List<com.arellomobile.mvp.presenter.PresenterField<MenuFragment>> arrayList = new ArrayList<>();
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
