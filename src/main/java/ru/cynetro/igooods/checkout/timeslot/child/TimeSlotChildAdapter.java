/*
 * Shows one day's time slots in a RecyclerView. setItems swaps the whole list and redraws.
 * onCreateViewHolder inflates a row and gives it the click callback, and onBindViewHolder passes
 * the item at that position to the holder. The list starts empty, so the adapter reports zero rows
 * until setItems is called.
 */
package ru.cynetro.igooods.checkout.timeslot.child;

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
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.checkout.timeslot.child.data.TimeSlotChildData;

public final class TimeSlotChildAdapter extends RecyclerView.Adapter<TimeSlotChildViewHolder> {

    /**
     * Handed to every holder this adapter creates; it receives the slot of the tapped row.
     */
    private final Function1<TimeSlot, Unit> onClick;
    private List<TimeSlotChildData> items;

    public TimeSlotChildAdapter(final Function1<? super TimeSlot, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<TimeSlot, Unit>) onClick;
        // Starting empty keeps getItemCount at zero and avoids reading a null list before the
        // first setItems call.
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public void onBindViewHolder(TimeSlotChildViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public TimeSlotChildViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve against it.
        final View view = inflater.inflate(R.layout.item_time_slot, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026time_slot, parent, false)");
        return new TimeSlotChildViewHolder(view, onClick);
    }

    public final void setItems(List<TimeSlotChildData> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.items = newItems;
        // A full refresh with no diffing, so every visible row is rebound against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
