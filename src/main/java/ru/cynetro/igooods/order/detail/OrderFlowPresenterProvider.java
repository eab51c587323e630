/*
 * Moxy binder for OrderDetailsFragment with a single presenter field named "presenter". Moxy gets
 * an instance from providePresenter, which calls the fragment's createPresenter. bind then stores
 * it into the fragment's presenter field, cast to OrderInfoPresenter.
 */
package ru.cynetro.igooods.order.detail;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OrderFlowPresenterProvider
extends PresenterBinder<OrderDetailsFragment> {
    @Override
    public List<PresenterField<OrderDetailsFragment>> getPresenterFields() {
        ArrayList<PresenterField<OrderDetailsFragment>> arrayList = new ArrayList<PresenterField<OrderDetailsFragment>>();
        arrayList.add(new PresenterBinding());
        return arrayList;
    }

    public class PresenterBinding
    extends PresenterField<OrderDetailsFragment> {
        public PresenterBinding() {
            // LOCAL type with a null tag, declared as OrderInfoPresenter, the type bind casts to.
            super("presenter", PresenterType.LOCAL, null, OrderInfoPresenter.class);
        }

        @Override
        public void bind(OrderDetailsFragment orderDetailsFragment, MvpPresenter presenter) {
            orderDetailsFragment.presenter = (OrderInfoPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderDetailsFragment orderDetailsFragment) {
            return orderDetailsFragment.createPresenter();
        }
    }

}
