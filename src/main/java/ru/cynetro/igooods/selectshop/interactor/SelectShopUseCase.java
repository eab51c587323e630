/*
 * Operations the shop picker needs: load and hold the shop list, check the cart for a shop, and
 * confirm the chosen shop.
 */
package ru.cynetro.igooods.selectshop.interactor;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.delivery.Shop;

public interface SelectShopUseCase {
    Single<List<Product>> confirmShopSelection();

    List<Shop> getShops();

    boolean hasProductsInCart(Shop shop);

    Single<List<Shop>> observeShops();
}
