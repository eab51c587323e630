/*
 * Feeds a RecyclerView with sort option rows. Each row is inflated from item_sort and given to a
 * SortViewHolder that shares the adapter's single click callback. The list starts empty, so no
 * rows show until setItems supplies them, and each bind looks up its row by position.
 */
package ru.cynetro.igooods.sorting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;

public final class SortAdapter extends RecyclerView.Adapter<SortViewHolder> {
    private final SortClickCallback sortClickCallback;
    private List<SortData> items;

    public SortAdapter(SortClickCallback sortClickCallback) {
        Intrinsics.checkNotNullParameter(sortClickCallback, "sortClickCallback");

        this.sortClickCallback = sortClickCallback;

        // Starts empty, so getItemCount returns 0 and no row is bound before setItems is called.
        items = CollectionsKt.emptyList();
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(items.get(position));
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sort, parent, false);

        return new SortViewHolder(view, sortClickCallback);
    }

    public final void setItems(List<SortData> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");

        // Keeps the caller's list itself, so later edits to it appear only after another setItems,
        // since notifyDataSetChanged here is the adapter's only refresh call.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
