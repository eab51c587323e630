/*
 * Tells the MVP library how to create and attach the note fragment's presenter. It uses one field
 * descriptor: its providePresenter asks the fragment to build the presenter, and its bind stores
 * it in the fragment's presenter field.
 */
package ru.cynetro.igooods.checkout.note;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class NotePresenterBinder extends PresenterBinder<NoteFragment> {

    @Override
    public List<PresenterField<NoteFragment>> getPresenterFields() {

        List<PresenterField<NoteFragment>> presenters = new ArrayList<>();
        presenters.add(new NotePresenterField());
        return presenters;
    }

    public class NotePresenterField extends PresenterField<NoteFragment> {

        @Override
        public MvpPresenter<?> providePresenter(NoteFragment delegate) {

            // Creation is left entirely to the fragment's initPresenter.
            return delegate.initPresenter();

        }

        @Override
        public void bind(NoteFragment delegate, MvpPresenter presenter) {
            delegate.presenter = (NotePresenter) presenter;
        }

        public NotePresenterField() {
            // The name matches the fragment field that bind writes; LOCAL and a null tag are
            // passed as given.
            super("presenter", PresenterType.LOCAL, null, NotePresenter.class);
        }
    }
}
