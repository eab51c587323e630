package ru.cynetro.igooods.rating.comment;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for CommentDialogFragment, so the returned list always holds
 * exactly one entry.
 */
public class CommentPresenterProvider extends h_2<CommentDialogFragment> {

    @Override
    public List<a_2<CommentDialogFragment>> a() {
        List<a_2<CommentDialogFragment>> binders = new ArrayList<>();
        binders.add(new CommentPresenterBinding());
        return binders;
    }

    public class CommentPresenterBinding extends a_2<CommentDialogFragment> {
        public CommentPresenterBinding() {
            super("presenter", b_2.LOCAL, null, CommentPresenter.class);
        }

        /**
         * Stores the supplied presenter in the fragment's public field. A presenter of any other
         * type fails the cast with ClassCastException.
         */
        @Override
        public void a(CommentDialogFragment object, d_2 presenter) {
            object.presenter = (CommentPresenter) presenter;
        }

        /**
         * Creation is left to the fragment so the presenter can be built from that fragment's
         * arguments.
         */
        @Override
        public d_2<?> e(CommentDialogFragment object) {
            return object.createPresenter();
        }
    }

}
