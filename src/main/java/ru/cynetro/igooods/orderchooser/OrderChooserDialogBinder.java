/*
 * Tells the Moxy library how to create and attach the dialog's presenter: one field named
 * "presenter", with LOCAL type and class OrderChooserPresenter. The library calls providePresenter
 * to obtain an instance from the dialog's own createPresenter, then bind to store it in the
 * dialog's public presenter field.
 */
package ru.cynetro.igooods.orderchooser;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OrderChooserDialogBinder extends PresenterBinder<OrderChooserDialog> {

    @Override
    public List<PresenterField<OrderChooserDialog>> getPresenterFields() {
        List<PresenterField<OrderChooserDialog>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<OrderChooserDialog> {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OrderChooserPresenter.class);
        }

        @Override
        public void bind(OrderChooserDialog target, MvpPresenter presenter) {
            target.presenter = (OrderChooserPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderChooserDialog target) {
            return target.createPresenter();
        }
    }
}
