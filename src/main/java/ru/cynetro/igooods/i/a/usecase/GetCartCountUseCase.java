/*
 * Returns the value of the cart repository's getCartId, read synchronously on each call with no
 * caching here.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.cart.CartRepository;

public final class GetCartCountUseCase {
    private final CartRepository cartRepository;

    public GetCartCountUseCase(CartRepository cartRepository) {
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        this.cartRepository = cartRepository;
    }

    public final long invoke() {
        return this.cartRepository.getCartId();
    }
}
