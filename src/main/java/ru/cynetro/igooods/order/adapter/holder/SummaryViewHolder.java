/*
 * Fills the order header row with the order number title and the status title from HeaderFlatData;
 * both strings arrive ready to show and are set as they are.
 */
package ru.cynetro.igooods.order.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.flat.model.HeaderFlatData;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public SummaryViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(HeaderFlatData data) {
        ((TextView)itemView.findViewById(ResourceIds.orderNumberTextView)).setText(data.getOrderNumberTitle());
        ((TextView)itemView.findViewById(ResourceIds.statusTitleTextView)).setText(data.getStatusTitle());
    }
}
