/*
 * Tells the Moxy binder how to create CommentDialogFragment's presenter and put it in place. It
 * declares one field, builds the presenter through the fragment's createPresenter and writes it
 * into the fragment's public presenter field.
 */
package ru.cynetro.igooods.rating.comment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenterProvider extends PresenterBinder<CommentDialogFragment> {

    @Override
    public List<PresenterField<CommentDialogFragment>> getPresenterFields() {
        List<PresenterField<CommentDialogFragment>> binders = new ArrayList<>();
        binders.add(new CommentPresenterBinding());
        return binders;
    }

    public class CommentPresenterBinding extends PresenterField<CommentDialogFragment> {
        public CommentPresenterBinding() {
            // The class given here has to match the cast in bind; a different class would make
            // that cast throw ClassCastException.
            super("presenter", PresenterType.LOCAL, null, CommentPresenter.class);
        }

        @Override
        public void bind(CommentDialogFragment object, MvpPresenter presenter) {
            object.presenter = (CommentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CommentDialogFragment object) {
            // createPresenter reads the fragment's arguments, so the fragment must be built
            // through CommentDialogFactory first.
            return object.createPresenter();
        }
    }

}
