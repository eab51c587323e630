package ru.cynetro.igooods.orderchooser;

import c.c.a.MvpPresenter;
import c.c.a.PresenterBinder;
import c.c.a.l.PresenterField;
import c.c.a.l.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of OrderChooserDialog, created through the dialog's
 * createPresenter and assigned back to its presenter field.
 */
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
            // The dialog injects and returns its own presenter, so the "orders" argument must
            // already be set.
            return target.createPresenter();
        }
    }
}
