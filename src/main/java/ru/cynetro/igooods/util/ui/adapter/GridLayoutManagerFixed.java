package ru.cynetro.igooods.util.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The grid form of {@link LinearLayoutManagerFixed}. */
public class GridLayoutManagerFixed extends GridLayoutManager {

    public GridLayoutManagerFixed(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // RecyclerView's inconsistency error; the next layout pass recovers.
        }
    }
}
