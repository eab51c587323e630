package ru.cynetro.igooods.app.feature.products;

import kotlin.jvm.internal.Intrinsics;
import f.c.b_2;
import ru.cynetro.igooods.app.data.products.ProductRepository;

public final class ProductCommentSender {
    private final ProductRepository productsRepository;

    public ProductCommentSender(ProductRepository productsRepository) {
        Intrinsics.g(productsRepository, "productsRepository");
        this.productsRepository = productsRepository;
    }

    /**
     * The comment is tied to one product inside one order. Both ids are passed to
     * updateOrderProduct unchanged.
     */
    public final b_2 sendComment(long orderId, long productId, String comment) {
        Intrinsics.g(comment, "comment");
        return productsRepository.updateOrderProduct(orderId, productId, comment);
    }
}
