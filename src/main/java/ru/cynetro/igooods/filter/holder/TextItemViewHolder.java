package ru.cynetro.igooods.filter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reflect.collections.k_2;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.data2.FilterCharData;

/**
 * Binds only the title of a FilterCharData; the text view is looked up by id again on every bind.
 */
public final class TextItemViewHolder
extends RecyclerView.e0 {
    public TextItemViewHolder(View view) {
        super(view);
        k_2.g(view, "itemView");
    }

    public final void bind(FilterCharData filterCharData) {
        k_2.g(filterCharData, "data");
        ((TextView)this.a.findViewById(ResourceIds.charTitleTextView)).setText(filterCharData.getTitle());
    }
}
