/*
 * Base for payment rows, fixing ViewItem's type parameter to PaymentViewType and forwarding each
 * row's type and stable id.
 */
package ru.cynetro.igooods.payment.list.item;

import ru.cynetro.igooods.common.diff.ViewItem;

public abstract class PaymentItem extends ViewItem<PaymentViewType> {

    public PaymentItem(PaymentViewType viewType, long stableId) {
        super(viewType, stableId);
    }
}
