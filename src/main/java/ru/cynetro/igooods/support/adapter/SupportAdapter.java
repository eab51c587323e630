/*
 * Shows a list of ContactItem entries in a RecyclerView, inflating R.layout.item_support for each
 * row. setItems replaces the backing list and redraws every row. onBindViewHolder hands the item
 * at each position to SupportViewHolder.bind, and every holder shares the one click callback given
 * to the constructor.
 */
package ru.cynetro.igooods.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.contact.ContactItem;

public final class SupportAdapter extends RecyclerView.Adapter<SupportViewHolder> {
    /**
     * Passed unchanged to each SupportViewHolder, so a tap on any row reports its ContactItem to
     * this same function.
     */
    private final Function1<ContactItem, Unit> onSupportClick;
    /**
     * Holds whatever list setItems was last given, not a copy, so later changes to that list show
     * up in getItemCount and onBindViewHolder.
     */
    private List<? extends ContactItem> items;

    public final void setItems(ArrayList<ContactItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        // Refreshes all rows at once with no per-item diffing, so the list may change in any way
        // between calls.
        this.notifyDataSetChanged();
    }

    @Override
    public SupportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SupportViewHolder(view, this.onSupportClick);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SupportViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With the empty starting list no position is ever bound, since getItemCount returns 0.
        ContactItem supportItem = (ContactItem)this.items.get(position);
        holder.bind(supportItem);
    }

    public SupportAdapter(Function1<? super ContactItem, Unit> onSupportClick) {
        super();
        Intrinsics.checkNotNullParameter(onSupportClick, "onSupportClick");
        // The cast only narrows the declared type: the holder only ever passes ContactItem values,
        // which a Function1 over any supertype of ContactItem accepts.
        this.onSupportClick = (Function1<ContactItem, Unit>)onSupportClick;
        // Starts from CollectionsKt.emptyList() until setItems is first called.
        this.items = CollectionsKt.emptyList();
    }
}
