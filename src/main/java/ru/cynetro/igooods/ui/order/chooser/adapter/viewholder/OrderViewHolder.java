/*
 * Holder for a listed order. bind writes the item's price and title into their text views, then
 * makes the orderView frame report the order's id to the callback on click.
 */
package ru.cynetro.igooods.ui.order.chooser.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.orderchooser.adapter.OrderChooserAdapterCallback;
import ru.cynetro.igooods.ui.order.chooser.adapter.list.OrderListItem;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class OrderViewHolder extends RecyclerView.ViewHolder {

    public OrderViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(OrderListItem data,
                     OrderChooserAdapterCallback callback) {
        ((TextView)itemView.findViewById(R.id.priceView)).setText(data.getPriceText());
        ((TextView)itemView.findViewById(R.id.titleView)).setText(data.getTitle());
        // Each bind makes a new OrderClickAction that captures this item, so the click carries the
        // data passed to this call.
        FrameLayout orderView = itemView.findViewById(R.id.orderView);
        ViewExtensionsKt.setOnClickCompat(orderView, new OrderClickAction(callback, data));
    }

}
