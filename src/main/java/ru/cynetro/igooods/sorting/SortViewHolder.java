/*
 * Shows one sort option row. bind writes the title, shows or hides the tick, and makes a tap on
 * the row's frame report that row's SortData to the callback supplied by the adapter.
 */
package ru.cynetro.igooods.sorting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class SortViewHolder extends RecyclerView.ViewHolder {
    private final SortClickCallback callback;

    public SortViewHolder(View itemView, SortClickCallback sortClickCallback) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(sortClickCallback, "sortClickCallback");

        this.callback = sortClickCallback;
    }

    public final void bind(SortData data) {
        Intrinsics.checkNotNullParameter(data, "data");

        View view = itemView;
        ((TextView) view.findViewById(ResourceIds.tvSort)).setText(data.getTitle());
        // The tick is shown only for the currently chosen sort
        ((AppCompatImageView) view.findViewById(ResourceIds.acivTick)).setVisibility(data.isChosen() ? View.VISIBLE : View.GONE);

        FrameLayout sortView = (FrameLayout) view.findViewById(ResourceIds.sortView);
        // A new listener is set on each bind and captures the data just bound. A recycled holder
        // therefore reports the item it now shows, not an earlier one.
        ViewExtensionsKt.setOnClickCompat(sortView, () -> {
            callback.onSortClick(data);
            return Unit.INSTANCE;
        });
    }
}
