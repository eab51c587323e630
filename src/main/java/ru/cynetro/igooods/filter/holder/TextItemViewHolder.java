/*
 * Holds a single text row; bind copies FilterCharData's title into charTitleTextView, the same
 * data type FilterSectionBuilder produces for letter headings.
 */
package ru.cynetro.igooods.filter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.data2.FilterCharData;

public final class TextItemViewHolder
extends RecyclerView.ViewHolder {
    public TextItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    public final void bind(FilterCharData filterCharData) {
        Intrinsics.checkNotNullParameter(filterCharData, "data");
        ((TextView)this.itemView.findViewById(ResourceIds.charTitleTextView)).setText(filterCharData.getTitle());
    }
}
