/*
 * Identity key for a list item, made of a long id and a view-type value. Two keys are equal only
 * when both parts are equal, and hashCode folds both, so the same id under different view types
 * counts as a different item.
 */
package ru.cynetro.igooods.common.diff;

import kotlin.jvm.internal.Intrinsics;

public final class StableId<T> {
    private final long id;
    private final T viewType;

    public StableId(long id, T viewType) {
        super();
        this.id = id;
        this.viewType = viewType;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StableId)) {
            return false;
        }
        StableId otherId = (StableId) other;
        if (this.id != otherId.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewType, otherId.viewType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int idHash = Long.hashCode(this.id);
        T viewType = this.viewType;
        int viewTypeHash;
        if (viewType != null) {
            viewTypeHash = viewType.hashCode();
        } else {
            viewTypeHash = 0;
        }

        return idHash * 31 + viewTypeHash;
    }

    @Override
    public String toString() {
        // toString labels the instance BaseId, which is what logs show.
        return "BaseId(id=" + this.id + ", viewType=" + this.viewType + ")";
    }
}
