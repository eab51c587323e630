/*
 * Holds a PaymentHeaderView row; it takes no callback, and bind only forwards the header data to
 * the view.
 */
package ru.cynetro.igooods.payment.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.payment.list.data.PaymentHeaderData;
import ru.cynetro.igooods.ui.checkout.payment.adapter.view.PaymentHeaderView;

public final class PaymentHeaderViewHolder extends RecyclerView.ViewHolder {
  public PaymentHeaderViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * The cast means the holder must wrap a PaymentHeaderView, or this call throws
   * ClassCastException.
   */
  public final void bind(PaymentHeaderData data) {
    ((PaymentHeaderView) itemView).bind(data);
  }
}
