/*
 * Binds the payment row. The constructor gives the CheckoutPayView the pay listener and the shared
 * miss-click subject. Each bind hands the view a new PayItem built from the item's data alone.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.form.view.RetryListener;
import ru.cynetro.igooods.checkout.item.CheckoutPay;
import ru.cynetro.igooods.checkout.pay.PayItem;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutPayView;

public final class PayViewHolder extends RecyclerView.ViewHolder {
    public PayViewHolder(View itemView, RetryListener _checkoutPayCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_checkoutPayCallback, "_checkoutPayCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        // itemView must be a CheckoutPayView, or this cast throws a ClassCastException.
        CheckoutPayView view = (CheckoutPayView) itemView;
        view.setCheckoutPayCallback(_checkoutPayCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutPay checkoutPay) {
        Intrinsics.checkNotNullParameter(checkoutPay, "checkoutPay");
        CheckoutPayView checkoutPayView = (CheckoutPayView) this.itemView;
        // No resource provider is needed; PayItem takes only getData(), and a new one is built on
        // every bind.
        checkoutPayView.bindState(new PayItem(checkoutPay.getData()));
    }
}
