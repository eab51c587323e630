/*
 * Adapts two lists of ViewItem subclasses to DiffUtil. Rows count as the same item when their
 * StableId objects are equal, and as unchanged when the items themselves are equal. Both lists are
 * only read, so they must not change while DiffUtil.calculateDiff runs.
 */
package ru.cynetro.igooods.common.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DiffCallback<T extends ViewItem<R>, R>
        extends DiffUtil.Callback {
    private final List<T> oldList;
    private final List<T> newList;

    public DiffCallback(List<? extends T> oldList, List<? extends T> newList) {
        super();
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // The unchecked casts only narrow the wildcard type for reading; nothing is ever added to
        // either list.
        this.oldList = (List<T>) oldList;
        this.newList = (List<T>) newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    // Items are the same when their stable ids match.
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        StableId<R> oldStableId = oldList.get(oldItemPosition).getStableId();
        StableId<R> newStableId = newList.get(newItemPosition).getStableId();
        return Intrinsics.areEqual(oldStableId, newStableId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Content equality is each item's own equals, so whether a row counts as changed depends
        // on the item class's equals.
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
