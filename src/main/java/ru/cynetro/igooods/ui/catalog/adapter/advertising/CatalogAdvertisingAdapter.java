/*
 * Shows advertising sets as full-width cards in a RecyclerView. Each holder shares one
 * AdvertisingViewStateMapper and maps its item on bind. Clicks reach the listener through the
 * holder. setItems reports the first item as shown and then replaces the list. The list starts
 * empty, so counts and binding work before any data arrives.
 */
package ru.cynetro.igooods.ui.catalog.adapter.advertising;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.advertising.AdvertisingProductsSet;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CatalogAdvertisingAdapter extends RecyclerView.Adapter<CatalogAdvertisingViewHolder> {
    private final CatalogAdvertisingListener listener;
    /**
     * The list is replaced, not copied, by setItems, so the caller's list is what the adapter
     * reads.
     */
    private List<AdvertisingProductsSet> items;
    private final AdvertisingViewStateMapper viewStateMapper;

    public final List<AdvertisingProductsSet> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(CatalogAdvertisingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must lie within items; holder.bind maps the item and wires the click to
        // this listener.
        holder.bind(this.items.get(position), this.listener);
    }

    @Override
    public CatalogAdvertisingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertising, parent, false);
        // Padding on each side; the card width is the screen width minus twice this value.
        int padding = ViewExtensionsKt.dpToPx(11);
        // For example, on a 1080 px wide screen, if dpToPx(11) returns 33, the width is 1080 − 66
        // = 1014 px.
        int advertisingWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels - padding * 2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = advertisingWidth;
        view.setLayoutParams(layoutParams);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        AdvertisingViewStateMapper mapper = this.viewStateMapper;
        // Every holder gets the same mapper instance.
        return new CatalogAdvertisingViewHolder(view, mapper);
    }

    public final void setItems(List<AdvertisingProductsSet> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // Only the first new item is reported as shown, and nothing is reported for an empty list.
        if (!newItems.isEmpty()) {
            // The callback runs before items is replaced, so a listener that reads getItems here
            // still sees the old list.
            this.listener.onItemShown(newItems.get(0));
        }

        this.items = newItems;
        // The whole list is redrawn; no per-item change is computed.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public CatalogAdvertisingAdapter(CatalogAdvertisingListener catalogAdvertisingListener) {
        Intrinsics.checkNotNullParameter(catalogAdvertisingListener, "catalogAdvertisingListener");

        this.listener = catalogAdvertisingListener;
        this.viewStateMapper = new AdvertisingViewStateMapper();
        // Starts with an empty list so getItemCount returns 0 before the first setItems call.
        this.items = CollectionsKt.emptyList();
    }
}
