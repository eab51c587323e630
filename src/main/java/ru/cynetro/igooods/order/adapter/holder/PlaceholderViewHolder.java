/*
 * Wraps a row view that needs no binding and keeps no state of its own.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
  public PlaceholderViewHolder(final View itemView) {
    super(itemView);
  }
}
