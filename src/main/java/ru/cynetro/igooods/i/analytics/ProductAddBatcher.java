/*
 * Reports newly added products in batches. Each product is deduplicated by its id and model id,
 * then queued, and a 60 ms timer on the main looper is restarted, so a burst of adds ends in a
 * single sendViewItemListEvent call carrying the whole list. The pending list and the key set
 * belong to this instance, and the flush runs on the main looper. Keys are only ever added to the
 * set, so a product is queued at most once per instance.
 */
package ru.cynetro.igooods.i.analytics;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;

import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductIds;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;

public final class ProductAddBatcher {
    public ProductAddBatcher(CartAnalyticsSender shoppingAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(shoppingAnalyticsInteractor, "shoppingAnalyticsInteractor");
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
        this.mainHandler = new Handler(
                Looper.getMainLooper());
        this.trackedProductKeys = new HashSet<>();
        this.pendingProducts = new ArrayList<>();
    }

    // Collects products and sends them in one batch once no new product arrived for 60 ms.
    private final void queueProductForTracking(Product product, final ScreenSource from) {
        if (product.isPromotion()) {
            shoppingAnalyticsInteractor.sendRemoveProductFromCart(product, from);
        }
        this.pendingProducts.add(product);
        // Removing every callback and message on this instance's handler cancels the flush that is
        // still pending, which is what restarts the 60 ms window.
        mainHandler.removeCallbacksAndMessages(null);
        final ProductAddBatcher batcher = this;
        // The flush uses the source of the latest add in the burst. For example, adds at 0, 30 and
        // 50 ms produce one flush at about 110 ms with three products and the third add's source.
        this.mainHandler.postDelayed(() -> flushPendingProducts(batcher, from),
                60L);
    }

    private static final void flushPendingProducts(ProductAddBatcher batcher, ScreenSource from) {
        Intrinsics.checkNotNullParameter(batcher, "this$0");
        Intrinsics.checkNotNullParameter(from, "$from");
        batcher.shoppingAnalyticsInteractor.sendViewItemListEvent(batcher.pendingProducts, from, null, null);
        // The list is passed as it is and cleared right after sending, so the next burst starts
        // empty.
        batcher.pendingProducts.clear();
    }

    public final void onProductAdded(Product product, ScreenSource from) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(from, "from");
        final ProductIds productKey = new ProductIds(product.getId(),
                product.getModelId());
        // A product whose id and model id pair is already in the set is ignored entirely, so
        // repeats never queue it again or restart the timer.
        if (!this.trackedProductKeys.contains(productKey)) {
            this.trackedProductKeys.add(productKey);
            queueProductForTracking(product, from);
        }
    }

    private final Handler mainHandler;
    private final ArrayList<Product> pendingProducts;
    private final CartAnalyticsSender shoppingAnalyticsInteractor;
    private final HashSet<ProductIds> trackedProductKeys;
}
