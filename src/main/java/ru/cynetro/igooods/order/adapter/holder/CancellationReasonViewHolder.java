/*
 * Shows one cancellation reason in a RecyclerView row by writing the given string into the row's
 * text view; the holder keeps no state beyond its item view.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;

public final class CancellationReasonViewHolder extends RecyclerView.ViewHolder {
  public CancellationReasonViewHolder(final View itemView) {
    super(itemView);
  }

  public final void bindCancellationReason(final String cancellationReason) {
    ((TextView) this.itemView.findViewById(ResourceIds.cancellationReasonTextView)).setText(cancellationReason);
  }
}
