/*
 * Declares one reactive lookup that pairs a set description with a page of products for a given
 * set and shop.
 */
package ru.cynetro.igooods.data.advertising;

import io.reactivex.Single;

import kotlin.Pair;

import java.util.List;

import ru.cynetro.igooods.product.Product;

public interface AdvertisingRepository {
    Single<Pair<String, List<Product>>> getAdvertisingProducts(long setId, long shopId, int offset, int limit);
}
