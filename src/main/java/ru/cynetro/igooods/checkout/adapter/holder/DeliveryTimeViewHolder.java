package ru.cynetro.igooods.checkout.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f.c.e0.b_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.form.view.CheckoutMessageListener;
import ru.cynetro.igooods.checkout.item.CheckoutDeliveryTime;
import ru.cynetro.igooods.checkout.option.OptionItem;
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutDeliveryTimeView;

/**
 * Holder for the delivery time row. It keeps no fields, because the view holds the callbacks.
 */
public final class DeliveryTimeViewHolder extends RecyclerView.ViewHolder {
    public DeliveryTimeViewHolder(View itemView, CheckoutMessageListener _checkoutTimeSlotCallback, b_2<Object> _missClickSubject) {
        k_2.g(itemView, "itemView");
        k_2.g(_checkoutTimeSlotCallback, "_checkoutTimeSlotCallback");
        k_2.g(_missClickSubject, "_missClickSubject");
        super(itemView);
        // This cast ties the holder to CheckoutDeliveryTimeView, so the adapter must inflate that
        // class for this type.
        CheckoutDeliveryTimeView view = (CheckoutDeliveryTimeView) itemView;
        view.setCheckoutTimeSlotCallback(_checkoutTimeSlotCallback);
        view.setMissClickSubject(_missClickSubject);
    }

    public final void bind(CheckoutDeliveryTime checkoutDeliveryTime) {
        k_2.g(checkoutDeliveryTime, "checkoutDeliveryTime");
        CheckoutDeliveryTimeView checkoutDeliveryTimeView = (CheckoutDeliveryTimeView) this.itemView;
        // A new OptionItem is built per bind from the item data alone.
        checkoutDeliveryTimeView.bindState(new OptionItem(checkoutDeliveryTime.getData()));
    }
}
