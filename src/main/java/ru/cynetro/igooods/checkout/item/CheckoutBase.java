/*
 * Common parent of the checkout list items; it passes the view type and id unchanged to ViewItem
 * and then rejects a null view type.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.common.diff.ViewItem;

public abstract class CheckoutBase extends ViewItem<CheckoutViewType> {
    public CheckoutBase(CheckoutViewType viewType, long id) {
        super(viewType, id);
        Intrinsics.checkNotNullParameter(viewType, "viewType");
    }
}
