/*
 * Reports a product view through the shared cart analytics sender. A promotion product first sends
 * a purchase event, and then every product sends an impression tagged with the screen source.
 */
package ru.cynetro.igooods.i.analytics;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;

public final class ShoppingProductTracker {

    public ShoppingProductTracker(CartAnalyticsSender shoppingAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(shoppingAnalyticsInteractor, "shoppingAnalyticsInteractor");
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
    }

    public final void trackProductView(Product product, ScreenSource from) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(from, "from");
        // A non-promotion product goes straight to the impression, while a promotion product
        // produces two events per call, the purchase event coming first.
        if (product.isPromotion()) shoppingAnalyticsInteractor.sendProductPurchased(product);
        shoppingAnalyticsInteractor.sendProductImpression(product, from);
    }

    private final CartAnalyticsSender shoppingAnalyticsInteractor;
}
