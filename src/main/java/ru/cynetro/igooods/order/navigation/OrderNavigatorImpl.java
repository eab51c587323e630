package ru.cynetro.igooods.order.navigation;

import f.c.e0.b_2;
import f.c.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance owns one actionSubject, so only holders of the same navigator see each other's
 * actions.
 */
public final class OrderNavigatorImpl implements OrderNavigator {

    private final b_2<OrderAction> actionSubject;

    public OrderNavigatorImpl() {
        b_2<OrderAction> subject = b_2.T();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        this.actionSubject = subject;
    }

    @Override
    public void onOrderAction(OrderAction action) {
        // Null is rejected here, so observers never receive a null action.
        Intrinsics.checkNotNullParameter(action, "action");
        actionSubject.f(action);
    }

    @Override
    public l_2<OrderAction> get() {
        // Every call reads from the single actionSubject created in the constructor.
        l_2<OrderAction> observable = actionSubject.z();
        Intrinsics.checkNotNullExpressionValue(observable, "orderNavigationActionSubject.hide()");
        return observable;
    }
}
