/*
 * Returns the Shop object from the shop repository's getShopAddress call, read again on each
 * invoke and passed through unchanged.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.shop.ShopRepository;

public final class GetShopUseCase {
    private final ShopRepository shopRepository;

    public GetShopUseCase(ShopRepository shopRepository) {
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        this.shopRepository = shopRepository;
    }

    public final Shop invoke() {
        return this.shopRepository.getShopAddress();
    }
}
