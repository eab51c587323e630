/*
 * Loads a product's details together with the user's active orders for one screen. Single.zip
 * subscribes to both requests and emits one Pair once both succeed; an error from either one fails
 * the whole result. When the store is closed, no orders request is made and an empty list stands
 * in.
 */
package ru.cynetro.igooods.app.feature.products;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.product.FullProduct;

public final class OrderProductDetailsLoader {
    private final ProductRepository productsRepository;
    private final OrderApi ordersRepository;

    public OrderProductDetailsLoader(ProductRepository productsRepository, OrderApi ordersRepository) {
        Intrinsics.checkNotNullParameter(productsRepository, "productsRepository");
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        this.productsRepository = productsRepository;
        this.ordersRepository = ordersRepository;
    }

    public final Single<Pair<FullProduct, List<Order>>> load(long userId, long orderProductId, boolean isStoreOpen) {
        // The Pair holds the product first and the order list second.
        Single L = Single.zip(loadProduct(userId, orderProductId), loadActiveOrders(userId, isStoreOpen), (fullProduct, orders) -> zipProductWithOrders(fullProduct, orders));
        Intrinsics.checkNotNullExpressionValue(L, "zip(\n            getProd…)\n            }\n        )");
        return L;
    }

    private final Single<FullProduct> loadProduct(long userId, long orderProductId) {
        return productsRepository.getProduct(userId, orderProductId);
    }

    private static final Pair<FullProduct, List<Order>> zipProductWithOrders(FullProduct fullProduct, List<Order> orders) {
        return new Pair<>(fullProduct, orders);
    }

    private final Single<List<Order>> loadActiveOrders(long userId, boolean isStoreOpen) {
        if (isStoreOpen) {
            return ordersRepository.getActiveOrders(userId);
        } else {
            // A fresh mutable ArrayList, so in the closed-store case the zip completes on the
            // product request alone, with no orders call.
            Single u = Single.just(new ArrayList());
            Intrinsics.checkNotNullExpressionValue(u, "{\n            Single.just(ArrayList())\n        }");
            return u;
        }
    }
}
