/*
 * Attaches the pay listener and the shared miss-click subject to a CheckoutGooglePayView when the
 * holder is created. It has no bind method, so no per-item data reaches the row through this
 * holder.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.form.view.RetryListener;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutGooglePayView;

public final class GooglePayViewHolder extends RecyclerView.ViewHolder {
    public GooglePayViewHolder(View itemView, RetryListener _checkoutPayCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_checkoutPayCallback, "_checkoutPayCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        // The cast requires itemView to be a CheckoutGooglePayView and throws otherwise.
        CheckoutGooglePayView view = (CheckoutGooglePayView) itemView;
        view.setCheckoutPayCallback(_checkoutPayCallback);
        view.setMissClickSubject(_missClickSubject);
    }
}
