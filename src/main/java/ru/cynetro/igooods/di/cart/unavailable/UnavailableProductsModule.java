/*
 * Holds the product list the unavailable products sheet was opened with, and builds that sheet's
 * presenter from it plus a cart analytics sender.
 */
package ru.cynetro.igooods.di.cart.unavailable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.ui.cart.unavailable.CartPresenter;

public final class UnavailableProductsModule {
    /**
     * The list the sheet was opened with; the presenter shows it as it is.
     */
    private final ArrayList<Product> unavailableProducts;

    public UnavailableProductsModule(ArrayList<Product> unavailableProducts) {
        // Throws on a null list, so the getter and providePresenter never see null; the reference
        // is stored, not copied, so later changes the caller makes to the list remain visible.
        Intrinsics.checkNotNullParameter(unavailableProducts, "unavailableProducts");
        this.unavailableProducts = unavailableProducts;
    }

    public final ArrayList<Product> getUnavailableProducts() {
        return this.unavailableProducts;
    }

    public final CartPresenter providePresenter(CartAnalyticsSender shoppingAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(shoppingAnalyticsInteractor, "shoppingAnalyticsInteractor");
        return new CartPresenter(this.unavailableProducts, shoppingAnalyticsInteractor);
    }
}
