/*
 * Handles a successful cart add from openProductScreen: for each diff event it calls
 * ProductReplaceNestedCallback, which reports through sendAddProductEvent with the product that
 * was added, and then sends the whole list to the diff tracker. The current order id and
 * catalogType are read from the presenter's package-private fields when the result arrives, so
 * they reflect any change made after the add started.
 */
package ru.cynetro.igooods.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;

final class DiffProductsConsumer extends Lambda<Unit> implements Function1<List<? extends ProductAnalyticsResult>, Unit> {
    final CatalogPresenter presenter;
    final Product product;

    @Override
    public Unit invoke(List<? extends ProductAnalyticsResult> obj) {
        onDiffProductsUpdated((List<ProductAnalyticsResult>) obj);
        return Unit.INSTANCE;
    }

    public final void onDiffProductsUpdated(List<ProductAnalyticsResult> list) {
        DiffOrderKt.notifyEachEvent(list, new ProductReplaceNestedCallback(presenter, product));
        // Mask 24 sets bits 3 and 4, so both nulls take the tracker's declared defaults.
        ProductsDiffTracker.trackDiffProducts$default(presenter.sendFirebaseIncrementDecrementProductEventInteractor, list, this.presenter.getCartOrderIdInteractor.getCurrentOrderId(), this.presenter.catalogType, null, null, 24, null);
    }

    DiffProductsConsumer(CatalogPresenter catalogPresenter, Product product2) {
        super(1);
        presenter = catalogPresenter;
        product = product2;
    }
}
