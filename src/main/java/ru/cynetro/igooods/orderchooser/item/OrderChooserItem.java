/*
 * Base for order-chooser rows; it passes the view type and stable id to ViewItem.
 */
package ru.cynetro.igooods.orderchooser.item;

import ru.cynetro.igooods.common.diff.ViewItem;

public abstract class OrderChooserItem extends ViewItem<ItemType> {

    public OrderChooserItem(ItemType viewType, long stableId) {
        super(viewType, stableId);
    }

}
