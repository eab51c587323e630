/*
 * Fetches advertising products for a set and shop from ServerApi and turns the response into a
 * pair of the set description and mapped products. Only limit and offset travel as query params.
 * The set id and shop id go to the api as separate arguments. Mapping runs inside the Single's
 * map, on whatever thread emits the response, since no scheduler is chosen here.
 */
package ru.cynetro.igooods.data.advertising;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.dto.advertising.AdvertisingProductsDTO;
import ru.cynetro.igooods.mapper.product.ProductMapper;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.products.params.AdvertisingProductsParams;

public final class AdvertisingRepositoryImpl implements AdvertisingRepository {
    private final ServerApi serverApi;

    public AdvertisingRepositoryImpl(ServerApi serverApi) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        this.serverApi = serverApi;
    }

    /**
     * Reads the response data twice, each time cast to AdvertisingProductsDTO. A null product
     * list, or a null result from the mapper, ends up as an empty list. The description is passed
     * on as is, even if null.
     */
    private static final Pair toDescriptionWithProducts(WebResponse webResponse) {
        List<Product> list;
        Intrinsics.checkNotNullParameter(webResponse, "it");
        String setDescription = ((AdvertisingProductsDTO) webResponse.getData()).getSetDescription();
        List products = ((AdvertisingProductsDTO) webResponse.getData()).getProducts();
        if (products == null) {
            list = null;
        } else {
            list = ProductMapper.toDAO(products);
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        return new Pair<>(setDescription, list);
    }

    @Override
    public Single<Pair<String, List<Product>>> getAdvertisingProducts(long setId, long shopId, int offset, int limit) {
        // AdvertisingProductsParams takes limit first and offset second. Its query params go
        // straight into the request.
        AdvertisingProductsParams params = new AdvertisingProductsParams(limit, offset);
        // The response is mapped once per emission, so each subscription to the returned Single
        // repeats the request and the mapping.
        Single<Pair<String, List<Product>>> map = this.serverApi.getAdvertisingProducts(setId, shopId, params.getQueryParams()).map(o -> {
            return toDescriptionWithProducts((WebResponse) o);
        });
        // Asserts the mapped Single is non-null; the string is only the message used if that check
        // fails.
        Intrinsics.checkNotNullExpressionValue(map, "serverApi\n            .g\u2026toDAO() ?: emptyList()) }");
        return map;
    }
}
