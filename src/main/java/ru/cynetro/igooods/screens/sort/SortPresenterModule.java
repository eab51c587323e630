package ru.cynetro.igooods.screens.sort;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for SortFragment.
 */
public class SortPresenterModule extends h_2<SortFragment> {
    @Override // c.c.a.h_2
    public List<a_2<SortFragment>> a() {
        List<a_2<SortFragment>> arrayList = new ArrayList<>();
        // Exactly one binder, for the fragment's presenter field.
        arrayList.add(new SortPresenterBinder());
        return arrayList;
    }

    public class SortPresenterBinder extends a_2<SortFragment> {
        public SortPresenterBinder() {
            // The "presenter" string matches the name of the public field in SortFragment.
            super("presenter", b_2.LOCAL, null, SortPresenter.class);
        }

        @Override // c.c.a.l.a_2
        public void a(SortFragment sortFragment, d_2 presenter) {
            // The cast requires a SortPresenter; any other d_2 throws ClassCastException.
            sortFragment.presenter = (SortPresenter) presenter;
        }

        @Override // c.c.a.l.a_2
        public d_2<?> e(SortFragment sortFragment) {
            // Delegates to the fragment, which injects itself and returns the injected presenter.
            return sortFragment.createPresenter();
        }
    }
}
