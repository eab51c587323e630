/*
 * Minimal RecyclerView holder that only wraps its item view, with no binding and no callbacks.
 */
package ru.cynetro.igooods.payment.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentBaseViewHolder extends RecyclerView.ViewHolder {
  public PaymentBaseViewHolder(View itemView) {
    super(itemView);
  }
}
