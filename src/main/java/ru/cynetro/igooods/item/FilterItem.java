/*
 * Base of the four filter rows: it fixes ViewItem's value to a FilterViewType, whose ordinal the
 * adapter uses as the view type.
 */
package ru.cynetro.igooods.item;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.common.diff.ViewItem;

public abstract class FilterItem extends ViewItem<FilterViewType> {

    public FilterItem(FilterViewType viewType, long id) {
        super(viewType, id);
        Intrinsics.checkNotNullParameter(viewType, "viewType");
    }

}
