/*
 * Binds the payment-type row. The constructor wires the back listener and the shared miss-click
 * subject into the CheckoutPaymentTypeView. bind wraps the item's data in an AddressItem before
 * passing it to the view.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.address.AddressItem;
import ru.cynetro.igooods.checkout.form.view.BackListener;
import ru.cynetro.igooods.checkout.item.CheckoutPaymentType;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutPaymentTypeView;

public final class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
    public PaymentTypeViewHolder(View itemView, BackListener _checkoutPaymentTypeCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_checkoutPaymentTypeCallback, "_checkoutPaymentTypeCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        // Requires a CheckoutPaymentTypeView as itemView; the cast throws otherwise.
        CheckoutPaymentTypeView view = (CheckoutPaymentTypeView) itemView;
        view.setCheckoutPaymentTypeCallback(_checkoutPaymentTypeCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutPaymentType checkoutPaymentType) {
        Intrinsics.checkNotNullParameter(checkoutPaymentType, "checkoutPaymentType");
        CheckoutPaymentTypeView checkoutPaymentTypeView = (CheckoutPaymentTypeView) this.itemView;
        // The payment-type data is wrapped in AddressItem, the type this view's bindState receives
        // here; a new one is made on every bind and the holder keeps no reference to it.
        checkoutPaymentTypeView.bindState(new AddressItem(checkoutPaymentType.getData()));
    }
}
