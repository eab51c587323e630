/*
 * Connects a PaymentEditView to RecyclerView: the callback is set once at construction, and each
 * bind passes the edit data directly to the view.
 */
package ru.cynetro.igooods.payment.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.payment2.PaymentActions;
import ru.cynetro.igooods.payment.list.data.PaymentEditData;
import ru.cynetro.igooods.ui.checkout.payment.adapter.view.PaymentEditView;

public final class PaymentEditViewHolder extends RecyclerView.ViewHolder {
  /**
   * The cast requires the item view to be a PaymentEditView, or construction throws
   * ClassCastException.
   */
  public PaymentEditViewHolder(View itemView, PaymentActions paymentCallback) {
    super(itemView);

    ((PaymentEditView) itemView).setPaymentCallback(paymentCallback);
  }

  public final void bind(PaymentEditData data) {
    ((PaymentEditView) itemView).bind(data);
  }
}
