/*
 * Paged RecyclerView adapter for short orders. DIFF_CALLBACK diffs the pages, and each holder is
 * inflated from item_order. All holders share one OrderStateMapper built from the given
 * ResourceProvider and report taps to the single OrderClickListener.
 */
package ru.cynetro.igooods.ui.orders.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.ui.orders.adapter.view.OrderStateMapper;

public final class OrdersAdapter extends PagedListAdapter<ShortOrder, OrderViewHolder> {
	@Deprecated
    private static final DiffUtil.ItemCallback<ShortOrder> DIFF_CALLBACK;

    static {
		// Two orders are the same item when their ids match, and unchanged only when equals holds,
		// so a change to any compared field triggers a rebind.
		DIFF_CALLBACK = new DiffUtil.ItemCallback<ShortOrder>() {
            @Override
            public boolean areContentsTheSame(ShortOrder oldItem, ShortOrder newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(ShortOrder oldItem, ShortOrder newItem) {
                return oldItem.getId() == newItem.getId();
            }
        };
    }

    private final OrderClickListener clickListener;

    private final OrderStateMapper stateMapper;

    public OrdersAdapter(OrderClickListener clickListener, ResourceProvider resourceManager) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
        stateMapper = new OrderStateMapper(resourceManager);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        ShortOrder order = getItem(position);
        // A null item, which a paged list gives for positions not yet loaded, is skipped, and the
        // holder keeps whatever it showed before.
        if (order != null) {
            holder.bind(order);
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view, stateMapper, clickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike onBindViewHolder, a null item here throws NullPointerException. A filled order
        // gets EDIT (ordinal 1) and any other order gets DEFAULT (ordinal 0), but
        // onCreateViewHolder does not read viewType.
        ShortOrder order = Objects.requireNonNull(getItem(position));
        return (order.isFilled() ? ViewType.EDIT : ViewType.DEFAULT).ordinal();
    }

	private enum ViewType {
	    DEFAULT,
	    EDIT
	}
}
