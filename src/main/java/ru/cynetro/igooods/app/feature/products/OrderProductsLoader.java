/*
 * Loads the products of one order by mapping the repository's order-details result down to its
 * product list; the rest of the details are dropped. Errors from the repository pass through
 * unchanged.
 */
package ru.cynetro.igooods.app.feature.products;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import java.util.List;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.product.DetailedProducts;
import ru.cynetro.igooods.product.Product;

public final class OrderProductsLoader {
    private final ProductRepository productsRepository;

    public OrderProductsLoader(ProductRepository productsRepository) {
        Intrinsics.checkNotNullParameter(productsRepository, "productsRepository");
        this.productsRepository = productsRepository;
    }

    public final Single<List<Product>> loadOrderProducts(long orderId) {
        Single v = productsRepository.getOrderProducts(orderId).map(orderDetails -> extractProducts(orderDetails));
        // checkNotNullExpressionValue throws if the chained Single is null, before it reaches the
        // caller.
        Intrinsics.checkNotNullExpressionValue(v, "productsRepository.getOr…     .map { it.products }");
        return v;
    }

    private static final List<Product> extractProducts(DetailedProducts it) {
        return it.getProducts();
    }
}
