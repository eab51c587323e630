/*
 * Splits cart diff results into added and removed products and reports each group with the same
 * estimated price, screen source and ordinal-number strings. trackDiffProducts builds two
 * one-argument callbacks that capture those values and passes them to partitionDiffs. Lists given
 * to the add callback end in sendFirebaseAddProduct, and lists given to the remove callback end in
 * sendFirebaseRemoveProduct. The static helpers let the local classes reach the private methods,
 * and trackDiffProducts$default supplies null for the two optional strings.
 */
package ru.cynetro.igooods.i.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt;

public final class ProductsDiffTracker {

    public ProductsDiffTracker(CartAnalyticsSender shoppingAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(shoppingAnalyticsInteractor, "shoppingAnalyticsInteractor");
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
    }

    /**
     * Static bridge so the add callback can call the private addProducts. It passes every argument
     * through unchanged.
     */
    public static final void addProductsCallback(ProductsDiffTracker tracker, List products, long estimatedPrice, ScreenSource from, String cartItemsOrdinalNumbers, String wishlistItemsOrdinalNumbers) {
        tracker.addProducts(products, estimatedPrice, from, cartItemsOrdinalNumbers, wishlistItemsOrdinalNumbers);
    }

    /**
     * Static bridge for the remove callback, mirroring addProductsCallback.
     */
    public static final void removeProductsCallback(ProductsDiffTracker tracker, List products, long estimatedPrice, ScreenSource from, String cartItemsOrdinalNumbers, String wishlistItemsOrdinalNumbers) {
        tracker.removeProducts(products, estimatedPrice, from, cartItemsOrdinalNumbers, wishlistItemsOrdinalNumbers);
    }

    /**
     * Default-argument entry point. Bit 8 of mask replaces cartItemsOrdinalNumbers with null, and
     * bit 16 does the same for wishlistItemsOrdinalNumbers, whatever was passed. For example, mask
     * 24 nulls both, mask 8 keeps the wishlist string, and mask 0 keeps both. marker is never
     * read.
     */
    public static void trackDiffProducts$default(ProductsDiffTracker tracker, List diffProducts, long estimatedPrice, ScreenSource from, String cartItemsOrdinalNumbers, String wishlistItemsOrdinalNumbers, int mask, Object marker) {
        if ((mask & 8) != 0) {
            cartItemsOrdinalNumbers = null;
        }
        if ((mask & 16) != 0) {
            wishlistItemsOrdinalNumbers = null;
        }
        tracker.trackDiffProducts(diffProducts, estimatedPrice, from, cartItemsOrdinalNumbers, wishlistItemsOrdinalNumbers);
    }

    private final void addProducts(List<FirebaseProduct> products, long estimatedPrice, ScreenSource from, String cartItemsOrdinalNumbers, String wishlistItemsOrdinalNumbers) {
        // The sender takes the price first, so the argument order differs from this method's own.
        shoppingAnalyticsInteractor.sendFirebaseAddProduct(estimatedPrice, products, from, cartItemsOrdinalNumbers, wishlistItemsOrdinalNumbers);
    }

    private final void removeProducts(List<FirebaseProduct> products, long estimatedPrice, ScreenSource from, String cartItemsOrdinalNumbers, String wishlistItemsOrdinalNumbers) {
        shoppingAnalyticsInteractor.sendFirebaseRemoveProduct(estimatedPrice, products, from, cartItemsOrdinalNumbers, wishlistItemsOrdinalNumbers);
    }

    /**
     * Only diffProducts and from are null-checked; either ordinal string may be null and is
     * forwarded as is.
     */
    public final void trackDiffProducts(List<ProductAnalyticsResult> diffProducts, final long estimatedPrice, final ScreenSource from, final String cartItemsOrdinalNumbers, final String wishlistItemsOrdinalNumbers) {
        Intrinsics.checkNotNullParameter(diffProducts, "diffProducts");
        Intrinsics.checkNotNullParameter(from, "from");
        // super(1) declares a one-argument function; estimatedPrice, from and both strings are
        // captured from the enclosing call.
        final class AddCallback extends Lambda<Unit> implements Function1<List<? extends FirebaseProduct>, Unit> {
            AddCallback() {
                super(1);
            }

            @Override
            public Unit invoke(List<? extends FirebaseProduct> list) {
                // The raw cast drops the wildcard so the list fits List<FirebaseProduct>; its
                // elements are not checked here.
                onAdd((List) list);
                return Unit.INSTANCE;
            }

            public final void onAdd(List<FirebaseProduct> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProductsDiffTracker.addProductsCallback(ProductsDiffTracker.this, it, estimatedPrice, from, cartItemsOrdinalNumbers, wishlistItemsOrdinalNumbers);
            }
        }
        final class RemoveCallback extends Lambda<Unit> implements Function1<List<? extends FirebaseProduct>, Unit> {
            RemoveCallback() {
                super(1);
            }

            @Override
            public Unit invoke(List<? extends FirebaseProduct> list) {
                onRemove((List) list);
                return Unit.INSTANCE;
            }

            public final void onRemove(List<FirebaseProduct> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProductsDiffTracker.removeProductsCallback(ProductsDiffTracker.this, it, estimatedPrice, from, cartItemsOrdinalNumbers, wishlistItemsOrdinalNumbers);
            }
        }
        // New callback instances are built on each call, so nothing carries over between calls. A
        // group whose callback partitionDiffs never invokes sends nothing.
        DiffOrderKt.partitionDiffs(diffProducts, new AddCallback(), new RemoveCallback());
    }

    private final CartAnalyticsSender shoppingAnalyticsInteractor;
}
