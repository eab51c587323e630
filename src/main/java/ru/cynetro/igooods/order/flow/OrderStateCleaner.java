package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class OrderStateCleaner {

    private final OrderApi ordersRepository;

    private final PreferencesHelper preferencesHelper;

    public OrderStateCleaner(OrderApi ordersRepository, PreferencesHelper preferencesHelper) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        this.ordersRepository = ordersRepository;
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * The id is first stored in preferences as the updated order, then passed to the create-order
     * subject that CreateOrderEventsProvider reads.
     */
    public final void sendCreateOrderEvent(long orderId) {
        preferencesHelper.setUpdatedOrderId(orderId);
        ordersRepository.getCreateOrderSubject().onNext(orderId);
    }
}
