/*
 * Connects a PaymentChooseView to RecyclerView: the payment callback is attached once when the
 * holder is created, and each bind forwards the row data straight to the view.
 */
package ru.cynetro.igooods.payment.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.payment2.PaymentActions;
import ru.cynetro.igooods.payment.list.data.PaymentChooseData;
import ru.cynetro.igooods.ui.checkout.payment.adapter.view.PaymentChooseView;

public final class PaymentChooseViewHolder extends RecyclerView.ViewHolder {
  /**
   * The item view must be a PaymentChooseView, or the cast throws ClassCastException.
   */
  public PaymentChooseViewHolder(View itemView, PaymentActions paymentCallback) {
    super(itemView);

    ((PaymentChooseView) itemView).setPaymentCallback(paymentCallback);
  }

  public final void bind(PaymentChooseData data) {
    ((PaymentChooseView) itemView).bind(data);
  }
}
