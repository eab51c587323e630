/*
 * A Kotlin no-argument function object whose invoke calls notifyOrderClicked and then returns
 * Unit. The callback and order are fixed at construction, so each bind makes its own action for
 * its order.
 */
package ru.cynetro.igooods.ui.order.chooser.adapter.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.orderchooser.adapter.OrderChooserAdapterCallback;

// Click handler that reports the current order's id to the adapter callback.
final class CurrentOrderClickAction extends Lambda<Unit> implements Function0<Unit> {

    final OrderChooserAdapterCallback callback;

    final MiddleOrder data;

    CurrentOrderClickAction(OrderChooserAdapterCallback callback, MiddleOrder data) {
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
        callback.onOrderChosen(data.getId());
    }

}
