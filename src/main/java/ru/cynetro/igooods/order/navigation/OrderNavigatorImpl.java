/*
 * Relays order actions through a PublishSubject: onOrderAction pushes an action and get() exposes
 * the same stream read-only. Observers receive only actions sent after they subscribe, and earlier
 * ones are not replayed.
 */
package ru.cynetro.igooods.order.navigation;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class OrderNavigatorImpl implements OrderNavigator {

    private final PublishSubject<OrderAction> actionSubject;

    public OrderNavigatorImpl() {
        PublishSubject<OrderAction> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        this.actionSubject = subject;
    }

    @Override
    public void onOrderAction(OrderAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        actionSubject.onNext(action);
    }

    @Override
    public Observable<OrderAction> get() {
        // hide() stops callers from casting the result back to the subject and emitting actions
        // themselves.
        Observable<OrderAction> observable = actionSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "orderNavigationActionSubject.hide()");
        return observable;
    }
}
