/*
 * Works out how a changed product list differs from the old one, sends analytics for the units
 * added and removed, saves the changed products and then reloads the order with its products.
 * execute pairs each new product with an old one by id and collects the added quantities, removed
 * quantities and products to upload. It then sends the grouped events and returns a Single that
 * chains updateOrderProducts into getOrderWithProducts for the same orderId. Analytics go out
 * while execute runs, before the returned Single is subscribed.
 */
package ru.cynetro.igooods.order.flow;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.order.DetailedOrder;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.util.format.cart.QuantityCalculator;

public final class UpdateOrderProductsInteractor {
    private final OrderApi ordersRepository;

    private final OrderWithProductsInteractor getOrderWithProductsInteractor;

    private final CartAnalyticsSender shoppingAnalyticsInteractor;

    public UpdateOrderProductsInteractor(OrderApi ordersRepository, OrderWithProductsInteractor getOrderWithProductsInteractor, CartAnalyticsSender shoppingAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        Intrinsics.checkNotNullParameter(getOrderWithProductsInteractor, "getOrderWithProductsInteractor");
        Intrinsics.checkNotNullParameter(shoppingAnalyticsInteractor, "shoppingAnalyticsInteractor");
        this.ordersRepository = ordersRepository;
        this.getOrderWithProductsInteractor = getOrderWithProductsInteractor;
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
    }

    /**
     * Fills in defaults for the trailing optional arguments. Bit 32 of mask sets extraLabel to
     * null and bit 64 sets extraValue to null; mask 96 clears both, and mask 0 keeps the given
     * values.
     */
    public static Single execute$default(UpdateOrderProductsInteractor interactor, long orderId, List oldProducts, List newProducts, ScreenSource from, boolean isFromList, String extraLabel, String extraValue, int mask, Object marker) {
        String label = (mask & 32) != 0 ? null : extraLabel;
        if ((mask & 64) != 0) {
            extraValue = null;
        }
        return interactor.execute(orderId, oldProducts, newProducts, from, isFromList, label, extraValue);
    }

    /**
     * Products found only in oldProducts are ignored, and products with no old match are uploaded
     * without any add analytics. The nested search costs old size × new size comparisons.
     */
    public final Single<DetailedOrder> execute(final long orderId, List<Product> oldProducts, List<Product> newProducts, final ScreenSource from, final boolean isFromList, final String extraLabel, final String extraValue) {
        Product product;
        Intrinsics.checkNotNullParameter(oldProducts, "oldProducts");
        Intrinsics.checkNotNullParameter(newProducts, "newProducts");
        Intrinsics.checkNotNullParameter(from, "from");
        // Added and removed products are gathered so each group goes out as one Firebase event;
        // updatedProducts collects the products to upload.
        final ArrayList<FirebaseProduct> addedProducts = new ArrayList<>();
        final ArrayList<FirebaseProduct> removedProducts = new ArrayList<>();
        ArrayList updatedProducts = new ArrayList();
        for (Product newProduct : newProducts) {
            // Linear search of the old list for the first product with the same id; product ends
            // up null when none matches.
            Iterator<Product> it = oldProducts.iterator();
            while (true) {
                product = null;
                if (!it.hasNext()) {
                    break;
                }
                Product next = it.next();
                if (next.getId() == newProduct.getId()) {
                    product = next;
                    break;
                }
            }
            Product oldProduct = product;
            // No old match: the product counts as changed and is uploaded.
            if (oldProduct == null) {
                product = newProduct;
            } else if (newProduct.getAmount() > oldProduct.getAmount()) {
                // Increase: for old 2 and new 5 the difference is 3. QuantityCalculator converts
                // those 3 units for the add event, and the loop below runs step 1 to 3, sending
                // three list events.
                int amount = newProduct.getAmount() - oldProduct.getAmount();
                addedProducts.add(new FirebaseProduct(newProduct, QuantityCalculator.INSTANCE.calculateQuantity(newProduct, amount)));
                // one analytics event per added unit
                if (1 <= amount) {
                    int step = 1;
                    while (true) {
                        int nextStep = step + 1;
                        // Each call reports the full new list size as the count and isNewProduct
                        // false, with the product's own index.
                        this.shoppingAnalyticsInteractor.sendAddProductFromList(orderId, newProduct, newProducts.size(), isFromList, false, from, newProduct.getIndex(), extraLabel, extraValue);
                        if (step == amount) {
                            break;
                        }
                        step = nextStep;
                    }
                }
                product = newProduct;
            } else if (oldProduct.getAmount() > newProduct.getAmount()) {
                // Decrease: the quantity is computed on newProduct from the units removed, e.g.
                // old 5 and new 2 gives 3.
                removedProducts.add(new FirebaseProduct(newProduct, QuantityCalculator.INSTANCE.calculateQuantity(newProduct, oldProduct.getAmount() - newProduct.getAmount())));
                product = newProduct;
            } else {
                // Equal amounts: nothing is tracked, and the check below keeps the product out of
                // the upload.
                product = newProduct;
            }
            // product is newProduct on every branch here, so this adds each product that has no
            // old match or whose amount differs from the old one.
            if (!(oldProduct != null && oldProduct.getAmount() == product.getAmount())) {
                updatedProducts.add(newProduct);
            }
        }
        // Each group's event is sent only when it has entries, so an update that only adds never
        // sends an empty remove event.
        if (!addedProducts.isEmpty()) {
            trackAddedProducts(orderId, addedProducts, from);
        }
        if (!removedProducts.isEmpty()) {
            trackRemovedProducts(orderId, removedProducts, from);
        }
        // toSingle turns the finished update into a Single emitting orderId so flatMap can chain
        // the reload; an error from the update skips the reload and reaches the subscriber.
        Single<Long> updatedOrderId = this.ordersRepository.updateOrderProducts(orderId, updatedProducts).toSingle(() -> execute$lambda0(orderId));
        Single<DetailedOrder> orderWithProducts = updatedOrderId.flatMap(it -> execute$lambda2(this, orderId, it));
        Intrinsics.checkNotNullExpressionValue(orderWithProducts, "ordersRepository.updateO\u2026ractor.execute(orderId) }");
        return orderWithProducts;
    }

    private static final Long execute$lambda0(long orderId) {
        return Long.valueOf(orderId);
    }

    /**
     * Reloads by the captured orderId rather than the emitted value, though both are the same.
     */
    private static final SingleSource execute$lambda2(UpdateOrderProductsInteractor this$0, long orderId, Long it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return this$0.getOrderWithProductsInteractor.getOrderWithProducts(orderId);
    }

    private final void trackAddedProducts(long orderId, List<FirebaseProduct> products, ScreenSource from) {
        // Mask 24 sets the bits for the fourth and fifth arguments, so extraLabel and extraValue
        // take CartAnalyticsSender's defaults rather than the nulls passed here; execute's own
        // extraLabel and extraValue are not forwarded.
        CartAnalyticsSender.DefaultImpls.sendFirebaseAddProduct$default(this.shoppingAnalyticsInteractor, orderId, products, from, null, null, 24, null);
    }

    private final void trackRemovedProducts(long orderId, List<FirebaseProduct> products, ScreenSource from) {
        // Same defaults as trackAddedProducts, applied to the grouped removal event.
        CartAnalyticsSender.DefaultImpls.sendFirebaseRemoveProduct$default(this.shoppingAnalyticsInteractor, orderId, products, from, null, null, 24, null);
    }
}
