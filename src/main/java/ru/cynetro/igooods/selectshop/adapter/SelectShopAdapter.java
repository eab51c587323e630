/*
 * Feeds a RecyclerView with shop rows and description rows. updateItems swaps in a new list
 * through a DiffUtil diff. getItemViewType turns each item's ShopViewType into its ordinal, which
 * onCreateViewHolder maps back to a layout and a holder. For shop rows, onBindViewHolder passes
 * SelectShopViewHolder the shop, the selected shop id, the listener, the ShopItemStates factory
 * and the selected position, and the holder builds the row's state from them. setSelectedPosition
 * rebinds every row because every shop row receives that position.
 */
package ru.cynetro.igooods.selectshop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.common.diff.DiffCallback;
import ru.cynetro.igooods.selectshop.adapter.holder.SelectShopDescriptionViewHolder;
import ru.cynetro.igooods.selectshop.adapter.holder.SelectShopViewHolder;
import ru.cynetro.igooods.selectshop.adapter.item.SelectShopItem;
import ru.cynetro.igooods.selectshop.adapter.item.SelectShopItemBase;

public final class SelectShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SelectShopListener listener;
    private final ShopItemStates selectShopItemStates;
    /**
     * Set at construction and passed unchanged to every shop row, where it decides the visibility
     * value of each row's state.
     */
    private Long selectedShopId;
    private ArrayList<SelectShopItemBase> items;
    /**
     * Starts at 0 and is given to each shop row's state in place of the row's own adapter
     * position.
     */
    private int selectedPosition;

    public SelectShopAdapter(SelectShopListener listener,
                             ShopItemStates selectShopItemStates, Long selectedShopId) {
        Intrinsics.checkNotNullParameter(selectShopItemStates, "selectShopItemStates");

        this.items = new ArrayList<>();
        this.listener = listener;
        this.selectShopItemStates = selectShopItemStates;
        this.selectedShopId = selectedShopId;
    }

    public final void updateItems(List<? extends SelectShopItemBase> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");

        // The diff is computed against the old list before the field is swapped, because DiffUtil
        // needs both lists. Dispatching afterwards lets the RecyclerView read the new items while
        // it applies the updates.
        DiffCallback<SelectShopItemBase, ShopViewType> diffCallback = new DiffCallback<>(items, newItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffCallback)");
        // The copy keeps later changes to the caller's list from reaching the adapter without a
        // diff.
        this.items = new ArrayList<>(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Every row is rebound, not only the old and new selections, because every shop row carries
     * this value.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SelectShopItemBase selectShopItemBase = items.get(position);
        return selectShopItemBase.getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        SelectShopItemBase item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");

        ShopViewType shopViewType = item.getValue();
        switch (shopViewType) {
            // Description rows have no data to bind.
            case DESCRIPTION:
                break;
            case SHOP:
                ((SelectShopViewHolder) holder).bind(((SelectShopItem) items.get(position)).getShop(), selectedShopId, listener, selectShopItemStates, selectedPosition);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        RecyclerView.ViewHolder result = null;
        if (viewType == ShopViewType.SHOP.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_shop, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…lect_shop, parent, false)");
            result = new SelectShopViewHolder(view);
        } else if (viewType == ShopViewType.DESCRIPTION.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_shop_description, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…scription, parent, false)");
            result = new SelectShopDescriptionViewHolder(view);
        } else {
            // Any view type other than the two ShopViewType ordinals fails here.
            throw new IllegalStateException("unknown view holder ");
        }

        return result;
    }
}
