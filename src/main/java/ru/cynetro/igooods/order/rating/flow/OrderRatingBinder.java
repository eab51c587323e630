/*
 * Moxy binder for OrderRatingFragment that declares one presenter field named "presenter". The
 * library obtains an OrderRatingPresenter from the fragment's createPresenter and writes it back
 * into the fragment's public presenter field.
 */
package ru.cynetro.igooods.order.rating.flow;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class OrderRatingBinder extends com.arellomobile.mvp.PresenterBinder<OrderRatingFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<OrderRatingFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<OrderRatingFragment>> presenterBindings = new ArrayList();
        presenterBindings.add(new OrderRatingBinder.PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<OrderRatingFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OrderRatingPresenter.class);
        }

        @Override
        public void bind(OrderRatingFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // This direct assignment is why OrderRatingFragment keeps presenter public; the cast
            // holds because providePresenter returns the result of createPresenter, which is an
            // OrderRatingPresenter.
            target.presenter = (OrderRatingPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(OrderRatingFragment target) {
            return target.createPresenter();
        }
    }
}
