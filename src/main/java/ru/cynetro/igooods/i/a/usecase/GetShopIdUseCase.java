/*
 * Returns the shop repository's current shop id as a long on each call, with no caching or checks
 * in between.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.shop.ShopRepository;

public final class GetShopIdUseCase {
    private final ShopRepository shopRepository;

    public GetShopIdUseCase(ShopRepository shopRepository) {
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        this.shopRepository = shopRepository;
    }

    public final long invoke() {
        return this.shopRepository.getShopId();
    }
}
