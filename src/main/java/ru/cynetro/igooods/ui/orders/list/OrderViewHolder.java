/*
 * Holds one OrderView row and binds a ShortOrder to it. The shared mapper builds the display
 * state, then the row's two callbacks are replaced with ones that report the order's id to the
 * OrderClickListener.
 */
package ru.cynetro.igooods.ui.orders.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.ui.orders.adapter.view.OrderStateMapper;
import ru.cynetro.igooods.ui.orders.adapter.view.OrderView;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    private final OrderStateMapper statesMapper;

    private final OrderClickListener clickListener;

    public OrderViewHolder(View itemView, OrderStateMapper ordersStates, OrderClickListener clickListener) {
        super(itemView);
        this.statesMapper = ordersStates;
        this.clickListener = clickListener;
    }

    public final void bind(final ShortOrder order) {
        // Throws ClassCastException unless the inflated item root is an OrderView. Setting the
        // callbacks after bind works because OrderView resolves them at tap time.
        OrderView orderView = (OrderView) itemView;
        orderView.bind(statesMapper.createState(order));
        orderView.setOrderClick(() -> {
            clickListener.onOrderClick(order.getId());
            return Unit.INSTANCE;
        });
        orderView.setEditOrderClick(() -> {
            clickListener.onEditOrderClick(order.getId());
            return Unit.INSTANCE;
        });
    }
}
