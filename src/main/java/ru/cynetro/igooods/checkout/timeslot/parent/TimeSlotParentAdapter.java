/*
 * Lists days, and each day row holds its own nested RecyclerView of that day's slots.
 * onCreateViewHolder builds one child adapter per row, all with the same click callback, and gives
 * every nested list a single shared view pool. onBindViewHolder passes the day's data to the
 * holder, which binds it into the row view. The list starts empty and setItems fills it.
 */
package ru.cynetro.igooods.checkout.timeslot.parent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.checkout.timeslot.child.TimeSlotChildAdapter;
import ru.cynetro.igooods.checkout.timeslot.parent.data.TimeSlotParentData;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.parent.view.TimeSlotParentView;

public final class TimeSlotParentAdapter extends RecyclerView.Adapter<TimeSlotParentViewHolder> {

    private final Function1<TimeSlot, Unit> onClick;
    private List<TimeSlotParentData> items;
    /**
     * One pool for all nested lists, so slot rows scrolled out of one day can be reused by another
     * day instead of being inflated again.
     */
    private final RecyclerView.RecycledViewPool sharedViewPool;

    public TimeSlotParentAdapter(final Function1<? super TimeSlot, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<TimeSlot, Unit>) onClick;
        this.items = CollectionsKt.emptyList();
        this.sharedViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public void onBindViewHolder(TimeSlotParentViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public TimeSlotParentViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_time_slot_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026slot_list, parent, false)");
        final TimeSlotParentViewHolder holder = new TimeSlotParentViewHolder(view);
        // The nested list is found by id inside the inflated row; it has the same type that the
        // holder casts its item view to when binding.
        final TimeSlotParentView parentView = holder.itemView.findViewById(R.id.time_slot_list);

        // Each day row gets a new child adapter; all of them share onClick, so a tap in any day
        // reaches the same callback.
        final TimeSlotChildAdapter adapter = new TimeSlotChildAdapter(onClick);
        parentView.setAdapter(adapter);

        parentView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // Every nested list now takes and returns slot rows through the one pool made in the
        // constructor.
        parentView.setRecycledViewPool(sharedViewPool);


        return holder;
    }

    // Items are taken only once; later lists are ignored while the current one is not empty.
    public final void setItems(List<TimeSlotParentData> newItems) {
        if (this.items.isEmpty()) {
            this.items = newItems;
            // An empty newItems also passes the check and leaves the adapter open for a later
            // call; otherwise every day row is rebound.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



}
