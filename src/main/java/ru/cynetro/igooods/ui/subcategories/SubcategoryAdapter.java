/*
 * Shows a list of subcategories in a RecyclerView. setItems replaces the whole list and redraws
 * everything. Each created holder receives the same click callback, and binding hands the item at
 * a position to that holder.
 */
package ru.cynetro.igooods.ui.subcategories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;

public final class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryViewHolder> {

    private final Function1<Subcategory, Unit> onSubcategoryClick;
    /**
     * Starts as an empty list, so nothing shows until setItems. The list passed in is kept by
     * reference, not copied.
     */
    private List<Subcategory> items;

    public SubcategoryAdapter(Function1<? super Subcategory, Unit> onSubcategoryClick) {
        Intrinsics.checkNotNullParameter(onSubcategoryClick, "onSubcategoryClick");
        this.onSubcategoryClick = (Function1<Subcategory, Unit>) onSubcategoryClick;

        items = CollectionsKt.emptyList();
    }

    @Override
    public void onBindViewHolder(SubcategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes straight into items, so it must stay below the count that getItemCount()
        // returns.
        holder.bind(items.get(position));
    }

    @Override
    public SubcategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategory, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        Function1<Subcategory, Unit> onSubcategoryClick = this.onSubcategoryClick;
        return new SubcategoryViewHolder(view, onSubcategoryClick);
    }

    public void setItems(List<Subcategory> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        items = newItems;
        // notifyDataSetChanged rebinds every visible row without item animations, since no
        // difference between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
