package ru.cynetro.igooods.ui.orders;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one presenter binding for OrdersFragment.
 */
public class OrdersPresenterProvider extends h_2<OrdersFragment> {

    @Override
    public List<c.c.a.l.a_2<OrdersFragment>> a() {
        List<c.c.a.l.a_2<OrdersFragment>> binders = new ArrayList<>();

        binders.add(new PresenterBinding());

        return binders;
    }

    /**
     * Tagged "presenter" with LOCAL scope. One override writes the given presenter into the
     * fragment field, and the other builds one through createPresenter.
     */
    public class PresenterBinding extends c.c.a.l.a_2<OrdersFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, OrdersPresenter.class);
        }

        @Override
        public void a(OrdersFragment target, d_2 presenter) {
            target.presenter = (OrdersPresenter) presenter;
        }

        @Override
        public d_2<?> e(OrdersFragment target) {
            return target.createPresenter();
        }
    }
}
