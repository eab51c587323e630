/*
 * Tells the Moxy library how to create and assign the fragment's presenter. getPresenterFields
 * reports a single binding for the field named presenter, with LOCAL type and no tag. The library
 * calls providePresenter, which delegates to the fragment's createPresenter and its injection, and
 * bind then stores the resulting presenter back in that field.
 */
package ru.cynetro.igooods.order.detail2;

import androidx.annotation.NonNull;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenterBinder extends PresenterBinder<OrderDetailFragment> {
    @NonNull
    @Override
    public List<PresenterField<OrderDetailFragment>> getPresenterFields() {
        List<PresenterField<OrderDetailFragment>> binders = new ArrayList<>();

        binders.add(new PresenterBinding());

        return binders;
    }

    public class PresenterBinding extends PresenterField<OrderDetailFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OrderDetailPresenter.class);
        }

        @Override
        public void bind(@NonNull OrderDetailFragment target, @NonNull MvpPresenter presenter) {
            target.presenter = (OrderDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(@NonNull OrderDetailFragment target) {
            return target.createPresenter();
        }
    }
}
