package ru.cynetro.igooods.ui.orders;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one presenter binding for OrdersFragment.
 */
public class OrdersPresenterProvider extends PresenterBinder<OrdersFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<OrdersFragment>> a() {
        List<com.arellomobile.mvp.presenter.PresenterField<OrdersFragment>> binders = new ArrayList<>();

        binders.add(new PresenterBinding());

        return binders;
    }

    /**
     * Tagged "presenter" with LOCAL scope. One override writes the given presenter into the
     * fragment field, and the other builds one through createPresenter.
     */
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<OrdersFragment> {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OrdersPresenter.class);
        }

        @Override
        public void a(OrdersFragment target, MvpPresenter presenter) {
            target.presenter = (OrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> e(OrdersFragment target) {
            return target.createPresenter();
        }
    }
}
