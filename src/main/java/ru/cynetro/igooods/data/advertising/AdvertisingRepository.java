package ru.cynetro.igooods.data.advertising;

import f.c.Single;

import h.Pair;

import java.util.List;

import ru.cynetro.igooods.product.Product;

public interface AdvertisingRepository {
    /**
     * Resolves to the set description paired with its product list.
     */
    Single<Pair<String, List<Product>>> getAdvertisingProducts(long setId, long productId, int perPage, int descCharCount);
}
