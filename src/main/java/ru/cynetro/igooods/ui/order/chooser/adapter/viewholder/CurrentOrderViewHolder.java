/*
 * Holder for the current-order row. bind looks up the currentOrderView frame and installs a click
 * action that passes the given order's id to the callback.
 */
package ru.cynetro.igooods.ui.order.chooser.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.orderchooser.adapter.OrderChooserAdapterCallback;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CurrentOrderViewHolder extends RecyclerView.ViewHolder {

    public CurrentOrderViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(MiddleOrder data,
                     OrderChooserAdapterCallback callback) {
        // Looked up on every bind rather than cached in the holder.
        FrameLayout currentOrderView = itemView.findViewById(R.id.currentOrderView);
        ViewExtensionsKt.setOnClickCompat(currentOrderView, new CurrentOrderClickAction(callback, data));
    }

}
