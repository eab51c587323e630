package ru.cynetro.igooods.replacement;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one presenter binding for ReplacementProductFragment.
 */
public class ReplacementPresenterProvider extends h_2<ReplacementProductFragment> {

    @Override
    public List<a_2<ReplacementProductFragment>> a() {
        final List<a_2<ReplacementProductFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends a_2<ReplacementProductFragment> {

        public PresenterBinding() {
            // The binding names the fragment field "presenter" and the presenter class
            // ReplacementPresenter. Both must match the field that a() below assigns.
            super("presenter", b_2.LOCAL, null, ReplacementPresenter.class);
        }

        @Override
        public void a(ReplacementProductFragment terminalFragment, d_2 presenter) {
            // The cast requires the supplied presenter to be a ReplacementPresenter. Any other d_2
            // throws ClassCastException.
            terminalFragment.presenter = (ReplacementPresenter) presenter;
        }

        @Override
        public d_2<?> e(ReplacementProductFragment terminalFragment) {
            // Creating the presenter is left to the fragment's initPresenter.
            return terminalFragment.initPresenter();
        }
    }
}
