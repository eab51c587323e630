package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.form.view.RetryListener;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutGooglePayView;

/**
 * Holder with no bind method. It only wires the pay callback and _missClickSubject, so nothing per
 * item reaches the view.
 */
public final class GooglePayViewHolder extends RecyclerView.ViewHolder {
    public GooglePayViewHolder(View itemView, RetryListener _checkoutPayCallback, b_2<Object> _missClickSubject) {
        k_2.g(itemView, "itemView");
        k_2.g(_checkoutPayCallback, "_checkoutPayCallback");
        k_2.g(_missClickSubject, "_missClickSubject");
        super(itemView);
        // itemView must be a CheckoutGooglePayView.
        CheckoutGooglePayView view = (CheckoutGooglePayView) itemView;
        view.setCheckoutPayCallback(_checkoutPayCallback);
        view.setMissClickSubject(_missClickSubject);
    }
}
