/*
 * Holds the delivery-time row of the checkout list. It hooks the time-slot listener and the shared
 * miss-click subject into the CheckoutDeliveryTimeView at construction. On each bind it wraps the
 * item's data in an OptionItem for the view.
 */
package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.form.view.CheckoutMessageListener;
import ru.cynetro.igooods.checkout.item.CheckoutDeliveryTime;
import ru.cynetro.igooods.checkout.option.OptionItem;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutDeliveryTimeView;

public final class DeliveryTimeViewHolder extends RecyclerView.ViewHolder {
    public DeliveryTimeViewHolder(View itemView, CheckoutMessageListener _checkoutTimeSlotCallback, PublishSubject<Object> _missClickSubject) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(_checkoutTimeSlotCallback, "_checkoutTimeSlotCallback");
        Intrinsics.checkNotNullParameter(_missClickSubject, "_missClickSubject");
        // itemView must be a CheckoutDeliveryTimeView; the cast throws otherwise.
        CheckoutDeliveryTimeView view = (CheckoutDeliveryTimeView) itemView;
        view.setCheckoutTimeSlotCallback(_checkoutTimeSlotCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutDeliveryTime checkoutDeliveryTime) {
        Intrinsics.checkNotNullParameter(checkoutDeliveryTime, "checkoutDeliveryTime");
        CheckoutDeliveryTimeView checkoutDeliveryTimeView = (CheckoutDeliveryTimeView) this.itemView;
        // No resource provider is involved here; OptionItem is built from getData() alone, and a
        // new one is made on each bind.
        checkoutDeliveryTimeView.bindState(new OptionItem(checkoutDeliveryTime.getData()));
    }
}
