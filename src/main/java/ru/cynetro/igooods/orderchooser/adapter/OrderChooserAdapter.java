/*
 * Shows chooser rows of three kinds, orders, a divider and the current order, each with its own
 * layout and view holder. The ordinal of each row's ItemType serves as the RecyclerView view type,
 * and onCreateViewHolder maps it back to a layout. Order and current-order holders are bound with
 * the callback, through which a selection reaches the presenter; divider rows are not bound to any
 * data.
 */
package ru.cynetro.igooods.orderchooser.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.orderchooser.item.CurrentOrderChooserItem;
import ru.cynetro.igooods.orderchooser.item.ItemType;
import ru.cynetro.igooods.orderchooser.item.OrderChooserItem;
import ru.cynetro.igooods.orderchooser.item.OrderChooserOrderItem;
import ru.cynetro.igooods.ui.order.chooser.adapter.viewholder.CurrentOrderViewHolder;
import ru.cynetro.igooods.ui.order.chooser.adapter.viewholder.DividerViewHolder;
import ru.cynetro.igooods.ui.order.chooser.adapter.viewholder.OrderViewHolder;

public final class OrderChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OrderChooserAdapterCallback callback;
    /**
     * Starts as an empty list, so the list shows no rows until setItems is called.
     */
    private List<? extends OrderChooserItem> items;

    public OrderChooserAdapter(OrderChooserAdapterCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        this.items = CollectionsKt.emptyList();
    }

    private final View inflateView(int i, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(viewGroup.context).\u2026youtId, viewGroup, false)");
        return inflate;
    }

    public final void setItems(List<? extends OrderChooserItem> list) {
        Intrinsics.checkNotNullParameter(list, "newItems");
        this.items = list;
        // Full refresh: every visible row is rebound, with no diffing between the old and new
        // lists.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // For example, a divider row returns ItemType.DIVIDER.ordinal(), which onCreateViewHolder
        // turns into a DividerViewHolder; both sides use the ordinal, so they stay in step.
        return this.items.get(i).getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        OrderChooserItem orderChooserItem = this.items.get(i);
        // There is no DIVIDER case, so divider holders keep their layout as inflated; the casts
        // rely on onCreateViewHolder having made the matching holder for this view type.
        switch (orderChooserItem.getValue()) {
            case ORDER:
                ((OrderViewHolder) viewHolder).bind(((OrderChooserOrderItem) orderChooserItem).getData(), this.callback);
                return;
            case CURRENT_ORDER:
                ((CurrentOrderViewHolder) viewHolder).bind(((CurrentOrderChooserItem) orderChooserItem).getData(), this.callback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == ItemType.ORDER.ordinal()) {
            return new OrderViewHolder(inflateView(R.layout.item_order_chooser_order, viewGroup));
        }
        if (i == ItemType.DIVIDER.ordinal()) {
            return new DividerViewHolder(inflateView(R.layout.item_order_chooser_divider, viewGroup));
        }
        if (i == ItemType.CURRENT_ORDER.ordinal()) {
            return new CurrentOrderViewHolder(inflateView(R.layout.item_order_chooser_current_order, viewGroup));
        }
        // Reached only by a view type that is none of the three ItemType ordinals handled above.
        throw new IllegalStateException("unknown view holder".toString());
    }
}
