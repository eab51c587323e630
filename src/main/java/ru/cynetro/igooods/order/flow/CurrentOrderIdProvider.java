/*
 * Gives the id of the order that CartRepository currently holds.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.cart.CartRepository;

public final class CurrentOrderIdProvider {

    private final CartRepository cartRepository;

    public CurrentOrderIdProvider(CartRepository cartRepository) {
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        this.cartRepository = cartRepository;
    }

    /**
     * Reads the id on each call rather than caching it, so it follows any change of the
     * repository's order.
     */
    public final long getCurrentOrderId() {
        return cartRepository.getOrder().getId();
    }
}
