/*
 * Binds one slot row by turning the row data into a view state for the row view and wiring the
 * row's click to the callback with that row's slot. bind casts itemView, so the inflated item must
 * be a TimeSlotChildView.
 */
package ru.cynetro.igooods.checkout.timeslot.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.checkout.timeslot.child.data.TimeSlotChildData;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.TimeSlotChildView;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.state.TimeSlotChildStateImpl;

public final class TimeSlotChildViewHolder extends RecyclerView.ViewHolder {

    private final Function1<TimeSlot, Unit> onClick;

    public TimeSlotChildViewHolder(final View itemView, Function1<? super TimeSlot, Unit> onClick) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<TimeSlot, Unit>) onClick;
    }

    public final void bind(final TimeSlotChildData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ((TimeSlotChildView) itemView).bind(new TimeSlotChildStateImpl(data));
        ((TimeSlotChildView) itemView).setOnClick(() -> {
            onClick.invoke(data.getTimeSlot());
            return Unit.INSTANCE;
        });
    }
}
