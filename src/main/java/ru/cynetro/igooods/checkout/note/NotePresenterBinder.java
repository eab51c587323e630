package ru.cynetro.igooods.checkout.note;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of NoteFragment; only one field is registered.
 */
public class NotePresenterBinder extends h_2<NoteFragment> {

    @Override
    public List<a_2<NoteFragment>> a() {

        List<a_2<NoteFragment>> presenters = new ArrayList<>();
        presenters.add(new NotePresenterField());
        return presenters;
    }

    public class NotePresenterField extends a_2<NoteFragment> {

        @Override
        public d_2<?> e(NoteFragment delegate) {

            // A new presenter comes from the fragment's own initPresenter.
            return delegate.initPresenter();

        }

        @Override
        public void a(NoteFragment delegate, d_2 presenter) {
            // The cast requires the supplied presenter to be a NotePresenter; any other type
            // throws ClassCastException.
            delegate.presenter = (NotePresenter) presenter;
        }

        public NotePresenterField() {
            // Registers the field named "presenter" with type NotePresenter.class.
            super("presenter", b_2.LOCAL, null, NotePresenter.class);
        }
    }
}
