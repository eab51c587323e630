/*
 * Common base for advertising list items that fixes the ViewItem type parameter to ItemViewType.
 */
package ru.cynetro.igooods.ui.advertising.item;

import ru.cynetro.igooods.common.diff.ViewItem;

public abstract class AdvertisingItem extends ViewItem<ItemViewType> {

    public AdvertisingItem(final ItemViewType viewType, final long id) {
        super(viewType, id);
    }

}
