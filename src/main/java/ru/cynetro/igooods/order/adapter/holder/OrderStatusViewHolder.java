/*
 * Hands an order status to the row's OrderStatusView, which does its own rendering; the holder
 * only casts its item view and keeps no other state.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.order.OrderStatus;
import ru.cynetro.igooods.ui.order.main.adapter.view.OrderStatusView;

public final class OrderStatusViewHolder extends RecyclerView.ViewHolder {
  public OrderStatusViewHolder(final View itemView) {
    super(itemView);
  }

  public final void bind(final OrderStatus status) {
    ((OrderStatusView)this.itemView).bindStatus(status);
  }
}
