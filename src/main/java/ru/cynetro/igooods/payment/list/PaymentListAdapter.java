/*
 * Shows payment rows in a RecyclerView. Each row is a PaymentItem whose PaymentViewType ordinal is
 * its view type, so creating and binding must agree on that number: onCreateViewHolder picks a
 * layout and holder for it, and onBindViewHolder casts the holder and item back to the matching
 * classes. updateItems replaces the whole list from a PaymentWrapper and, if asked, reports the
 * changes through DiffUtil.
 */
package ru.cynetro.igooods.payment.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.common.diff.DiffCallback;
import ru.cynetro.igooods.payment2.PaymentActions;
import ru.cynetro.igooods.payment.adapter.holder.PaymentBaseViewHolder;
import ru.cynetro.igooods.payment.adapter.holder.PaymentChooseViewHolder;
import ru.cynetro.igooods.payment.adapter.holder.PaymentEditViewHolder;
import ru.cynetro.igooods.payment.adapter.holder.PaymentHeaderViewHolder;
import ru.cynetro.igooods.payment.list.item.PaymentChooseItem;
import ru.cynetro.igooods.payment.list.item.PaymentEditItem;
import ru.cynetro.igooods.payment.list.item.PaymentHeaderItem;
import ru.cynetro.igooods.payment.list.item.PaymentItem;
import ru.cynetro.igooods.payment.list.item.PaymentViewType;
import ru.cynetro.igooods.payment.list.item.PaymentWrapper;

public final class PaymentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed only to the choose and edit holders; header and divider holders get none.
     */
    private final PaymentActions callback;

    /**
     * Replaced wholesale in updateItems and never changed in place here; starts empty, so
     * getItemCount is 0 before the first update.
     */
    private List<? extends PaymentItem> items;

    public PaymentListAdapter(PaymentActions paymentCallback) {
        callback = paymentCallback;
        items = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum ordinal, e.g. an EDIT item gives 1, which onCreateViewHolder maps back
        // to the edit layout.
        return items.get(position).getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // DIVIDE has no branch, so divider rows are never bound. Each cast assumes an item with
        // value HEADER, CHOOSE or EDIT is the matching item class, and that its holder was created
        // for the same ordinal.
        PaymentViewType viewType = this.items.get(position).getValue();
        if (viewType == PaymentViewType.HEADER) {
            ((PaymentHeaderViewHolder) viewHolder).bind(((PaymentHeaderItem) this.items.get(position)).getData());
        } else if (viewType == PaymentViewType.CHOOSE) {
            ((PaymentChooseViewHolder) viewHolder).bind(((PaymentChooseItem) this.items.get(position)).getData());
        } else if (viewType == PaymentViewType.EDIT) {
            ((PaymentEditViewHolder) viewHolder).bind(((PaymentEditItem) this.items.get(position)).getData());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Unknown ordinals throw, so a new PaymentViewType constant needs a branch here before any
        // item uses it.
        if (viewType == PaymentViewType.CHOOSE.ordinal()) {
            viewHolder = new PaymentChooseViewHolder(inflateView(R.layout.view_payment_choose, parent), callback);
        } else if (viewType == PaymentViewType.EDIT.ordinal()) {
            viewHolder = new PaymentEditViewHolder(inflateView(R.layout.view_payment_edit, parent), callback);
        } else if (viewType == PaymentViewType.HEADER.ordinal()) {
            viewHolder = new PaymentHeaderViewHolder(inflateView(R.layout.view_payment_header, parent));
        } else if (viewType == PaymentViewType.DIVIDE.ordinal()) {
            viewHolder = new PaymentBaseViewHolder(inflateView(R.layout.view_payment_divide, parent));
        } else {
            throw new IllegalStateException("unknown view holder");
        }
        return viewHolder;
    }

    private View inflateView(int layoutId, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed so
        // the XML layout params are applied.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }

    public void updateItems(PaymentWrapper wrapper) {
        // Changes are dispatched through DiffUtil only when the wrapper asks for it
        if (wrapper.isNeedInvalidate()) {
            // The diff must be computed while this.items still holds the old list; the callback
            // takes the old list first and the new one second.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(this.items, wrapper.getPaymentItems()));
            // Copied into a new ArrayList, so later changes to the wrapper's list do not reach the
            // adapter; it is assigned before dispatch so getItemCount already reports the new size
            // when RecyclerView handles the notifications.
            items = new ArrayList<>(wrapper.getPaymentItems());
            diffResult.dispatchUpdatesTo(this);
        } else {
            items = new ArrayList<>(wrapper.getPaymentItems());
        }
    }
}
