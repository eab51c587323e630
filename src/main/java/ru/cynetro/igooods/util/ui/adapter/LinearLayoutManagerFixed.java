package ru.cynetro.igooods.util.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash, which
 * an adapter changed between notifications can cause: that layout pass is skipped and the next one
 * lays the list out again.
 */
public class LinearLayoutManagerFixed extends LinearLayoutManager {

    public LinearLayoutManagerFixed(Context context) {
        super(context);
    }

    public LinearLayoutManagerFixed(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
