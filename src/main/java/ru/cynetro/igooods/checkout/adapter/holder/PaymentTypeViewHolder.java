package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.address.AddressItem;
import ru.cynetro.igooods.checkout.form.view.BackListener;
import ru.cynetro.igooods.checkout.item.CheckoutPaymentType;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutPaymentTypeView;

/**
 * Holder for the payment type row. Its callback is a BackListener, set once here.
 */
public final class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
    public PaymentTypeViewHolder(View itemView, BackListener _checkoutPaymentTypeCallback, b_2<Object> _missClickSubject) {
        k_2.g(itemView, "itemView");
        k_2.g(_checkoutPaymentTypeCallback, "_checkoutPaymentTypeCallback");
        k_2.g(_missClickSubject, "_missClickSubject");
        super(itemView);
        // The cast requires the adapter to inflate a CheckoutPaymentTypeView for this view type.
        CheckoutPaymentTypeView view = (CheckoutPaymentTypeView) itemView;
        view.setCheckoutPaymentTypeCallback(_checkoutPaymentTypeCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutPaymentType checkoutPaymentType) {
        k_2.g(checkoutPaymentType, "checkoutPaymentType");
        CheckoutPaymentTypeView checkoutPaymentTypeView = (CheckoutPaymentTypeView) this.itemView;
        // The payment type data is wrapped in an AddressItem, not a payment-specific model. Keep
        // this in mind before changing either class.
        checkoutPaymentTypeView.bindState(new AddressItem(checkoutPaymentType.getData()));
    }
}
