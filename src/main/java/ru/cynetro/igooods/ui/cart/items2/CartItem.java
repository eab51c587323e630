package ru.cynetro.igooods.ui.cart.items2;

import ru.cynetro.igooods.common.diff.ViewItem;

/**
 * Base for cart rows. Each subclass fixes its own CartItemType and passes its id up.
 */
public abstract class CartItem extends ViewItem<CartItemType> {

    public CartItem(CartItemType viewType, long itemId) {
        super(viewType, itemId);
    }

    /**
     * The row kind; CartItemsAdapter uses its ordinal as the view type.
     */
    public final CartItemType getType() {
        return getValue();
    }
}
