/*
 * A Kotlin no-argument function object used as an order row's click listener; invoke delegates to
 * notifyOrderClicked and returns Unit. The id is read through data.getInfo() at click time, not at
 * construction.
 */
package ru.cynetro.igooods.ui.order.chooser.adapter.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.orderchooser.adapter.OrderChooserAdapterCallback;
import ru.cynetro.igooods.ui.order.chooser.adapter.list.OrderListItem;

// Click handler that reports the listed order's id to the adapter callback.
final class OrderClickAction extends Lambda<Unit> implements Function0<Unit> {

    final OrderChooserAdapterCallback callback;

    final OrderListItem data;

    OrderClickAction(OrderChooserAdapterCallback callback, OrderListItem data) {
        // Arity 0, matching Function0.
        super(0);
        this.callback = callback;
        this.data = data;
    }

    @Override
    public Unit invoke() {
        notifyOrderClicked();
        return Unit.INSTANCE;
    }

    final public void notifyOrderClicked() {
        callback.onOrderChosen(data.getInfo().getId());
    }

}
