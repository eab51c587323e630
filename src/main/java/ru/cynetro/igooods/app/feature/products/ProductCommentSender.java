/*
 * Sends a user's comment on one product in an order by passing it to the repository's
 * order-product update; the returned Completable signals only success or failure. A null comment
 * is rejected at once with an exception.
 */
package ru.cynetro.igooods.app.feature.products;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import ru.cynetro.igooods.data.product.ProductRepository;

public final class ProductCommentSender {
    private final ProductRepository productsRepository;

    public ProductCommentSender(ProductRepository productsRepository) {
        Intrinsics.checkNotNullParameter(productsRepository, "productsRepository");
        this.productsRepository = productsRepository;
    }

    public final Completable sendComment(long orderId, long productId, String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        return productsRepository.updateOrderProduct(orderId, productId, comment);
    }
}
