package ru.cynetro.igooods.order.rating.flow;

import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class OrderRatingBinder extends c.c.a.h_2<OrderRatingFragment> {
    @Override
    public List<c.c.a.l.a_2<OrderRatingFragment>> a() {
        // There is a single binding, which fills the fragment's presenter field.
        List<c.c.a.l.a_2<OrderRatingFragment>> presenterBindings = new ArrayList();
        presenterBindings.add(new OrderRatingBinder.PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends c.c.a.l.a_2<OrderRatingFragment> {
        public PresenterBinding() {
            // The binding is registered under the tag "presenter" with LOCAL scope. The instance
            // itself comes from the fragment's createPresenter.
            super("presenter", b_2.LOCAL, null, OrderRatingPresenter.class);
        }

        @Override
        public void a(OrderRatingFragment target, c.c.a.d_2 presenter) {
            // This writes the public field directly, so the field must stay accessible to this
            // binder.
            target.presenter = (OrderRatingPresenter) presenter;
        }

        @Override
        public c.c.a.d_2<?> e(OrderRatingFragment target) {
            return target.createPresenter();
        }
    }
}
