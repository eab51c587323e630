package ru.cynetro.igooods.order.rating.presentation;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for RatingFragment, so the list always has exactly one entry.
 */
public class RatingPresenterProvider extends h_2<RatingFragment> {

    @Override
    public List<a_2<RatingFragment>> a() {
        List<a_2<RatingFragment>> binders = new ArrayList<>();
        binders.add(new RatingPresenterBinding());
        return binders;
    }

    public class RatingPresenterBinding extends a_2<RatingFragment> {
        public RatingPresenterBinding() {
            super("presenter", b_2.LOCAL, null, OrderRatingPresenter.class);
        }

        /**
         * The supplied presenter must be an OrderRatingPresenter, or the cast throws
         * ClassCastException.
         */
        @Override
        public void a(RatingFragment object, d_2 presenter) {
            object.presenter = (OrderRatingPresenter) presenter;
        }

        /**
         * Delegates to the fragment, which builds the presenter from its arguments and the app
         * component.
         */
        @Override
        public d_2<?> e(RatingFragment object) {
            return object.createPresenter();
        }
    }

}
