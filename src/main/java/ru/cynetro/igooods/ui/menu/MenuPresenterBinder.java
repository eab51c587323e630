package ru.cynetro.igooods.ui.menu;

import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares a single binding that targets MenuFragment's field named "presenter".
 */
public class MenuPresenterBinder extends c.c.a.h_2<MenuFragment> {

    public class PresenterFieldBinding extends c.c.a.l.a_2<MenuFragment> {
        public PresenterFieldBinding() {
            super("presenter", b_2.LOCAL, null, MenuPresenter.class);
        }

        @Override
        public void a(MenuFragment menuFragment, c.c.a.d_2 presenter) {
            menuFragment.presenter = (MenuPresenter) presenter;
        }

        /**
         * The instance comes from createPresenter, so injection runs as part of creating it.
         */
        @Override
        public c.c.a.d_2<?> e(MenuFragment menuFragment) {
            return menuFragment.createPresenter();
        }
    }

    @Override
    public List<c.c.a.l.a_2<MenuFragment>> a() {
        List<c.c.a.l.a_2<MenuFragment>> arrayList = new ArrayList<>();
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
