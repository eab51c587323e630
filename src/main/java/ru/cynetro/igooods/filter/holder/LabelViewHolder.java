package ru.cynetro.igooods.filter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reflect.collections.k_2;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.data2.FilterTitleData;

/**
 * Section label row; it sets only the title of a FilterTitleData.
 */
public final class LabelViewHolder
extends RecyclerView.e0 {
    public LabelViewHolder(View view) {
        super(view);
        k_2.g(view, "itemView");
    }

    public final void bind(FilterTitleData filterTitleData) {
        k_2.g(filterTitleData, "data");
        ((TextView)this.a.findViewById(ResourceIds.filterTitleTextView)).setText(filterTitleData.getTitle());
    }
}
