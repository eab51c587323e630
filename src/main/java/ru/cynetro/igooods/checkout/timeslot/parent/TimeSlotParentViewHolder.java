/*
 * Holds one day row and binds a day's data to it by wrapping the data in a state object for the
 * row view, which must be a TimeSlotParentView for the cast in bind to succeed.
 */
package ru.cynetro.igooods.checkout.timeslot.parent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.timeslot.parent.data.TimeSlotParentData;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.parent.view.TimeSlotParentView;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.parent.view.state.TimeSlotParentStateImpl;

public final class TimeSlotParentViewHolder extends RecyclerView.ViewHolder {

    public TimeSlotParentViewHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public final void bind(final TimeSlotParentData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ((TimeSlotParentView) itemView).bindState(new TimeSlotParentStateImpl(data));
    }
}
