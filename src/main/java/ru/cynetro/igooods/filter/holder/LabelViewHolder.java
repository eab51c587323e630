/*
 * Holds a filter section title row; bind copies the title from FilterTitleData into
 * filterTitleTextView in the row's view, with no listeners or other state.
 */
package ru.cynetro.igooods.filter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.data2.FilterTitleData;

public final class LabelViewHolder
extends RecyclerView.ViewHolder {
    public LabelViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    public final void bind(FilterTitleData filterTitleData) {
        Intrinsics.checkNotNullParameter(filterTitleData, "data");
        ((TextView)this.itemView.findViewById(ResourceIds.filterTitleTextView)).setText(filterTitleData.getTitle());
    }
}
