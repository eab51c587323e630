/*
 * Changes how many units of one product an order holds and reports the change to analytics.
 * changeProductAmount checks its arguments and passes them to applyProductAmountChange. That
 * method loads the order's products and asks CartRepository to apply the unit difference. It then
 * sends analytics based on the resulting Order and calls onSuccess on the Android main thread.
 * Errors from any step reach onError, and the success value itself is dropped through
 * NoOpConsumer. The call returns at once, since the work runs asynchronously on the io scheduler.
 */
package ru.cynetro.igooods.order.flow;

import android.annotation.SuppressLint;

import io.reactivex.SingleSource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.app.feature.products.OrderProductsLoader;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.util.format.cart.QuantityCalculator;

public final class ChangeProductAmountInteractor {
    private final CartRepository cartRepository;

    private final OrderProductsLoader getOrderProductsInteractor;

    private final CartAnalyticsSender shoppingAnalyticsInteractor;

    public ChangeProductAmountInteractor(OrderProductsLoader getOrderProductsInteractor, CartRepository cartRepository, CartAnalyticsSender shoppingAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(getOrderProductsInteractor, "getOrderProductsInteractor");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        Intrinsics.checkNotNullParameter(shoppingAnalyticsInteractor, "shoppingAnalyticsInteractor");
        this.getOrderProductsInteractor = getOrderProductsInteractor;
        this.cartRepository = cartRepository;
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
    }

    /**
     * Builds the whole chain and subscribes to it here; the Disposable from subscribeBy is not
     * kept, so the caller has no handle to cancel the request once it starts.
     */
    @SuppressLint({"CheckResult"})
    private final void applyProductAmountChange(final long orderId, final int previousAmount, final Product product, final Function0<kotlin.Unit> onSuccess, Function1<? super Throwable, kotlin.Unit> onError, final ScreenSource from, final boolean isFromList, final String extraLabel, final String extraValue) {
        final int amount = product.getAmount();
        // Absolute gap between the new and old amount, so both 3→5 and 5→3 give 2; the analytics
        // step tells growth from shrinkage by comparing amount and previousAmount again.
        final int difference = amount > previousAmount ? amount - previousAmount : previousAmount - amount;
        // Order matters here. The analytics doOnSuccess sits before observeOn, so it runs on the
        // thread the repository emits on. The second doOnSuccess sits after it and calls onSuccess
        // on the main thread. subscribeOn starts the load on the io scheduler.
        io.reactivex.Single single = this.getOrderProductsInteractor.loadOrderProducts(orderId)
                .flatMap(products -> applyProductAmountChange$lambda1(this, orderId, product, difference, products))
                .doOnSuccess(order -> applyProductAmountChange$lambda2(amount, previousAmount, product, this, orderId, from, isFromList, extraLabel, extraValue, (Order) order))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(order -> applyProductAmountChange$lambda3(onSuccess, (Order) order));
        Intrinsics.checkNotNullExpressionValue(single, "getOrderProductsInteract\u2026OnSuccess { onSuccess() }");
        // Errors from the load, the repository call or either callback go to onError; a successful
        // Order is handed to NoOpConsumer and ignored.
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(single, onError, NoOpConsumer.INSTANCE);
    }

    /**
     * Feeds the freshly loaded product list, the product id and the unit difference to
     * CartRepository.reorderProducts, whose Order result drives the rest of the chain.
     */
    private static final SingleSource applyProductAmountChange$lambda1(ChangeProductAmountInteractor this$0, long orderId, Product product, int difference, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.cartRepository.reorderProducts(orderId, product.getId(), difference, it);
    }

    /**
     * Chooses which analytics to send from the Order the repository returned. When the amount
     * grew, it sends an amount-change event plus an add event for the increase. Otherwise,
     * including an unchanged amount, it sends a remove event for previousAmount - amount, which is
     * 0 when the two are equal.
     */
    private static final void applyProductAmountChange$lambda2(int amount, int previousAmount, Product product, ChangeProductAmountInteractor this$0, long orderId, ScreenSource from, boolean isFromList, String extraLabel, String extraValue, Order order) {
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(from, "$from");
        List<Product> products = order.getProducts();
        // A null product list on the returned order sends no analytics at all.
        if (products != null) {
            if (amount > previousAmount) {
                boolean isInOrder = false;
                // Looks for the product's id in the returned order; an empty list leaves isInOrder
                // false.
                if (!(products instanceof Collection) || !products.isEmpty()) {
                    Iterator<Product> it = products.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((Product) it.next()).getId() == product.getId()) {
                                isInOrder = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // Count is the list size if the product is already there, or size + 1 if not, in
                // which case the event is also flagged as a new product. For example, 4 products
                // without this one gives count 5 and isNewProduct true. extraLabel and extraValue
                // go out as null on this event only.
                this$0.trackAmountChange(orderId, product, isInOrder ? products.size() : products.size() + 1, !isInOrder, from, isFromList, product.getIndex(), null, null);
                // Reports just the units added, e.g. previousAmount 2 and amount 5 reports 3,
                // which QuantityCalculator converts into the event quantity.
                this$0.trackAddedProduct(orderId, product, amount - previousAmount, from, extraLabel, extraValue);
                return;
            }
            this$0.trackRemovedProduct(orderId, product, previousAmount - amount, from, extraLabel, extraValue);
        }
    }

    /**
     * Ignores the Order and only signals completion to the caller.
     */
    private static final void applyProductAmountChange$lambda3(Function0 onSuccess, Order order) {
        Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
        onSuccess.invoke();
    }

    /**
     * Wraps the product in a one-element list, with a quantity that QuantityCalculator computes
     * from the unit count, and sends it as a Firebase add event.
     */
    private final void trackAddedProduct(long orderId, Product product, int amount, ScreenSource from, String extraLabel, String extraValue) {
        CartAnalyticsSender cartAnalyticsSender = this.shoppingAnalyticsInteractor;
        cartAnalyticsSender.sendFirebaseAddProduct(orderId, CollectionsKt.listOf(new FirebaseProduct(product, QuantityCalculator.INSTANCE.calculateQuantity(product, amount))), from, extraLabel, extraValue);
    }

    /**
     * Passes straight through to sendAddProductFromList; count is the order's product count after
     * the change, as worked out in applyProductAmountChange$lambda2.
     */
    private final void trackAmountChange(long orderId, Product product, int count, boolean isNewProduct, ScreenSource from, boolean isFromList, Integer index, String extraLabel, String extraValue) {
        this.shoppingAnalyticsInteractor.sendAddProductFromList(orderId, product, count, isFromList, isNewProduct, from, index, extraLabel, extraValue);
    }

    /**
     * Mirror of trackAddedProduct for a removal: the same one-element list, with the quantity
     * computed by QuantityCalculator from the removed units.
     */
    private final void trackRemovedProduct(long orderId, Product product, int amount, ScreenSource from, String extraLabel, String extraValue) {
        CartAnalyticsSender cartAnalyticsSender = this.shoppingAnalyticsInteractor;
        cartAnalyticsSender.sendFirebaseRemoveProduct(orderId, CollectionsKt.listOf(new FirebaseProduct(product, QuantityCalculator.INSTANCE.calculateQuantity(product, amount))), from, extraLabel, extraValue);
    }

    /**
     * product, onSuccess, onError and from must be non-null, or an exception is thrown before any
     * work starts. The code treats product.getAmount() as the new amount and previousAmount as the
     * amount before the change.
     */
    public final void changeProductAmount(final long orderId, final int previousAmount, final Product product, final Function0<kotlin.Unit> onSuccess, final Function1<? super Throwable, kotlin.Unit> onError, final ScreenSource from, final boolean isFromList, final String extraLabel, final String extraValue) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(from, "from");
        applyProductAmountChange(orderId, previousAmount, product, onSuccess, onError, from, isFromList, extraLabel, extraValue);
    }
}
