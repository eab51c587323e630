/*
 * Moxy presenter binder for OrdersFragment. It declares one presenter field named "presenter",
 * obtains the instance from the fragment's createPresenter, and writes it back into the fragment's
 * public field.
 */
package ru.cynetro.igooods.ui.orders;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OrdersPresenterProvider extends PresenterBinder<OrdersFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<OrdersFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<OrdersFragment>> binders = new ArrayList<>();

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<OrdersFragment> {

        public PresenterBinding() {
            // LOCAL type with a null tag, for a presenter of class OrdersPresenter stored in the
            // field named "presenter".
            super("presenter", PresenterType.LOCAL, null, OrdersPresenter.class);
        }

        @Override
        public void bind(OrdersFragment target, MvpPresenter presenter) {
            // The cast is needed because Moxy hands over the presenter as a raw MvpPresenter.
            target.presenter = (OrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrdersFragment target) {
            return target.createPresenter();
        }
    }
}
