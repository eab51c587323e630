/*
 * Feeds a RecyclerView with four kinds of filter rows: price, title, checkbox and word. Each row's
 * FilterViewType ordinal serves as its view type; onCreateViewHolder turns that number back into a
 * layout and holder, and onBindViewHolder casts row and holder to the matching pair. The two
 * constructor callbacks go only to the slider and checkbox holders. The row list is replaced
 * through updateItems, either with diff-driven animation or silently.
 */
package ru.cynetro.igooods.filter4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.callback.FilterCheckboxClickedCallback;
import ru.cynetro.igooods.callback.FilterPriceChangeCallback;
import ru.cynetro.igooods.common.diff.DiffCallback;
import ru.cynetro.igooods.common.diff.ViewItem;
import ru.cynetro.igooods.filter.holder.CheckboxViewHolder;
import ru.cynetro.igooods.filter.holder.LabelViewHolder;
import ru.cynetro.igooods.filter.holder.RangeSliderViewHolder;
import ru.cynetro.igooods.filter.holder.TextItemViewHolder;
import ru.cynetro.igooods.item.FilterCharItem;
import ru.cynetro.igooods.item.FilterCheckboxItem;
import ru.cynetro.igooods.item.FilterItem;
import ru.cynetro.igooods.item.FilterPriceItem;
import ru.cynetro.igooods.item.FilterTitleItem;
import ru.cynetro.igooods.item.FilterViewType;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both callbacks are stored once and shared by every holder of their kind.
     */
    private final FilterCheckboxClickedCallback checkboxClickedCallback;
    private final FilterPriceChangeCallback priceChangeCallback;

    /**
     * Starts empty, so the adapter reports zero rows until updateItems is called.
     */
    private List<? extends FilterItem> items = CollectionsKt.emptyList();

    public FilterAdapter(FilterCheckboxClickedCallback filterCheckboxClickedCallback, FilterPriceChangeCallback filterPriceChangeCallback) {
        super();
        Intrinsics.checkNotNullParameter(filterCheckboxClickedCallback, "filterCheckboxClickedCallback");
        Intrinsics.checkNotNullParameter(filterPriceChangeCallback, "filterPriceChangeCallback");
        checkboxClickedCallback = filterCheckboxClickedCallback;
        priceChangeCallback = filterPriceChangeCallback;
    }

    /**
     * Inflates without attaching, because RecyclerView adds the holder's view to the parent
     * itself.
     */
    private View createItemView(int layoutId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(viewGroup.context).\u2026youtId, viewGroup, false)");
        return view;
    }

    public final void updateItems(List<? extends FilterItem> newItems, boolean animate) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // With animate, the diff is computed against the old list first, items is replaced only
        // afterwards, and updates are dispatched last so RecyclerView reads the new list when
        // notified.
        if (animate) {
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(items, newItems));
            Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffCallback)");
            // A copy is kept, so later edits to the caller's list do not reach the adapter.
            items = new ArrayList<>(newItems);
            diffResult.dispatchUpdatesTo(this);
        } else {
            // Keeps the caller's list itself and sends no change notification from here.
            items = newItems;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type; for example, CHECKBOX gives 2. onCreateViewHolder
        // compares against the same ordinals, so reordering the enum stays consistent.
        return items.get(position).getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewItem item = items.get(position);
        // The casts hold because each item subclass fixes its own view type, and
        // onCreateViewHolder built the matching holder for that type.
        switch ((FilterViewType) item.getValue()) {
            case PRICE:
                ((RangeSliderViewHolder) holder).bind(((FilterPriceItem) item).getData());
                break;
            case TITLE:
                ((LabelViewHolder) holder).bind(((FilterTitleItem) item).getData());
                break;
            case CHECKBOX:
                ((CheckboxViewHolder) holder).bind(((FilterCheckboxItem) item).getData());
                break;
            case WORD:
                ((TextItemViewHolder) holder).bind(((FilterCharItem) item).getData());
                break;
            // Reached only by an enum value with no case above; such rows are left unbound.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;

        // Only the slider and checkbox holders are given a callback.
        if (viewType == FilterViewType.PRICE.ordinal()) {
            viewHolder = new RangeSliderViewHolder(createItemView(R.layout.item_filter_price, parent), priceChangeCallback);
        } else if (viewType == FilterViewType.TITLE.ordinal()) {
            viewHolder = new LabelViewHolder(createItemView(R.layout.item_filter_title, parent));
        } else if (viewType == FilterViewType.CHECKBOX.ordinal()) {
            viewHolder = new CheckboxViewHolder(createItemView(R.layout.item_filter_checkbox, parent), checkboxClickedCallback);
        } else if (viewType == FilterViewType.WORD.ordinal()) {
            viewHolder = new TextItemViewHolder(createItemView(R.layout.item_filter_char, parent));
        } else {
            // Any view type outside the four ordinals fails at once instead of returning null.
            throw new IllegalStateException("unknown view holder".toString());
        }

        return viewHolder;
    }

}
