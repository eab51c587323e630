package ru.cynetro.igooods.order.detail;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one binding, for the presenter field of OrderDetailsFragment.
 */
public class OrderFlowPresenterProvider
extends h_2<OrderDetailsFragment> {
    @Override
    public List<a_2<OrderDetailsFragment>> a() {
        ArrayList<a_2<OrderDetailsFragment>> arrayList = new ArrayList<a_2<OrderDetailsFragment>>();
        arrayList.add(new PresenterBinding());
        return arrayList;
    }

    public class PresenterBinding
    extends a_2<OrderDetailsFragment> {
        public PresenterBinding() {
            // "presenter" must match the field assigned below; the scope is LOCAL and no tag is
            // given.
            super("presenter", b_2.LOCAL, null, OrderInfoPresenter.class);
        }

        @Override
        public void a(OrderDetailsFragment orderDetailsFragment, d_2 presenter) {
            // Assigns the field directly, so it cannot be private in OrderDetailsFragment.
            orderDetailsFragment.presenter = (OrderInfoPresenter)presenter;
        }

        @Override
        public d_2<?> e(OrderDetailsFragment orderDetailsFragment) {
            // The presenter instance always comes from the fragment's createPresenter.
            return orderDetailsFragment.createPresenter();
        }
    }

}
