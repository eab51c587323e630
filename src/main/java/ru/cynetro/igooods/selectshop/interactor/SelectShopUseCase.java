package ru.cynetro.igooods.selectshop.interactor;

import f.c.p;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.delivery.Shop;

/**
 * The shop selection flow. confirmShopSelection acts on the shop last passed to hasProductsInCart.
 */
public interface SelectShopUseCase {
    p<List<Product>> confirmShopSelection();

    List<Shop> getShops();

    boolean hasProductsInCart(Shop shop);

    p<List<Shop>> observeShops();
}
