/*
 * Asks CartRepository to repeat a past order and returns its Single of products as is.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.order.cart.CartRepository;

public final class RepeatOrderInteractor {

    private final CartRepository cartRepository;

    public RepeatOrderInteractor(CartRepository cartRepository) {
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        this.cartRepository = cartRepository;
    }

    /**
     * No local checks or threading: the result, scheduling and errors all come from
     * CartRepository.repeatOrder.
     */
    public final io.reactivex.Single<List<Product>> repeatOrderProducts(long orderId) {
        return cartRepository.repeatOrder(orderId);
    }
}
