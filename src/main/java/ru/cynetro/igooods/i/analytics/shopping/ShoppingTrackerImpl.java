/*
 * Turns each add or remove call into one Navigation action carrying the id, name and quantity, and
 * sends it through the base class's trackEvent. Only the name must be non-null; ids and quantities
 * are not range-checked.
 */
package ru.cynetro.igooods.i.analytics.shopping;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.Navigation;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;

public final class ShoppingTrackerImpl extends BaseAnalyticsTracker implements ShoppingTracker {

    public ShoppingTrackerImpl(AnalyticsDispatcher analyticsRepository) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
    }

    @Override
    public void trackAdd(long productId, String name, int quantity) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The product id, name and quantity go into the action in the same order they arrive.
        trackEvent(new Navigation.OpenCategory(productId, name, quantity));
    }

    @Override
    public void trackRemove(long orderId, String name, int quantity) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The order id takes the place the product id has in trackAdd.
        trackEvent(new Navigation.OpenShop(orderId, name, quantity));
    }
}
