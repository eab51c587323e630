/*
 * Tells the Moxy binder how to create RatingFragment's presenter and put it in place. It declares
 * one field, builds the presenter through the fragment's createPresenter and writes it into the
 * fragment's public presenter field.
 */
package ru.cynetro.igooods.order.rating.presentation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RatingPresenterProvider extends PresenterBinder<RatingFragment> {

    @Override
    public List<PresenterField<RatingFragment>> getPresenterFields() {
        List<PresenterField<RatingFragment>> binders = new ArrayList<>();
        binders.add(new RatingPresenterBinding());
        return binders;
    }

    public class RatingPresenterBinding extends PresenterField<RatingFragment> {
        public RatingPresenterBinding() {
            // The class given here has to match the cast in bind; a different class would make
            // that cast throw ClassCastException.
            super("presenter", PresenterType.LOCAL, null, OrderRatingPresenter.class);
        }

        @Override
        public void bind(RatingFragment object, MvpPresenter presenter) {
            object.presenter = (OrderRatingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RatingFragment object) {
            // createPresenter reads the fragment's arguments, so the fragment must be built
            // through RatingFactory before this point.
            return object.createPresenter();
        }
    }

}
