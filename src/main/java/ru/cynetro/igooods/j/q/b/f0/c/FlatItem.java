/*
 * The abstract base for the flat rows in this package. Each subclass passes a fixed FlatItemType
 * and an id to ViewItem.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.common.diff.ViewItem;

public abstract class FlatItem extends ViewItem<FlatItemType> {
    public FlatItem(FlatItemType viewType, long id) {
        super(viewType, id);
        // Throws if viewType is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewType, "viewType");
    }
}
