/*
 * Loads categories, advertising sets and product sets from ServerApi as Singles, mapping DTOs to
 * domain objects. It also keeps a current set id mirrored in PreferencesHelper. The id is read
 * from preferences once in the constructor, and setCurrentSetId writes both the field and
 * preferences, so the two agree after each write. The static helpers are the mapping steps of the
 * Rx chains; SetItemListIdFunction and ToIterableFunction reach two of them through the public
 * wrappers at the end. No chain here picks a scheduler.
 */
package ru.cynetro.igooods.data.product2;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.dto.advertising.AdvertisingProductsSetDTO;
import ru.cynetro.igooods.dto.advertising.ProductsSetDTO;
import ru.cynetro.igooods.favorite2.FavoriteCategoriesDTO;
import ru.cynetro.igooods.mapper.advertising.AdvertisingMapper;
import ru.cynetro.igooods.mapping.cart.CartMapper;
import ru.cynetro.igooods.advertising.AdvertisingProductsSet;
import ru.cynetro.igooods.advertising.ProductsSet;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class ProductRepositoryImpl implements ProductRepository {
    /**
     * Cached copy of the saved set id, so reads never touch preferences.
     */
    private long currentSetId;
    private final PreferencesHelper preferencesHelper;
    private final ServerApi serverApi;

    public ProductRepositoryImpl(ServerApi serverApi, PreferencesHelper preferencesHelper) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        this.serverApi = serverApi;
        this.preferencesHelper = preferencesHelper;
        // Seeds the cache so getCurrentSetId returns the saved value before any setCurrentSetId
        // call.
        this.currentSetId = preferencesHelper.getSetId();
    }

    /**
     * Treats the whole response data as one list of set DTOs and maps it in a single call.
     */
    private static final List toProductSets(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return AdvertisingMapper.toDAO((List) it.getData());
    }

    /**
     * Changes each product of the given set in place and returns that same instance. For a set of
     * three products, all three end up with itemListId equal to setId.
     */
    private static final ProductsSet assignItemListId(long setId, ProductsSet it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable<Product> products = it.getProducts();
        // Tags every product with the set it was loaded from
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (Product product : products) {
            product.setItemListId(setId);
            arrayList.add(Unit.INSTANCE);
        }
        return it;
    }

    /**
     * Identity step that lets flattenAsObservable emit a List item by item.
     */
    private static final Iterable asIterable(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }

    /**
     * Assumes the data is a FavoriteCategoriesDTO; CartMapper produces the list that is later
     * flattened into Filter items.
     */
    private static final List toCategories(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CartMapper.toDAO((FavoriteCategoriesDTO) it.getData());
    }

    /**
     * Keeps only the filter's id and name; the third ChildCategory argument is always null here.
     */
    private static final ChildCategory toChildCategory(Filter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ChildCategory(it.getId(), it.getName(), null);
    }

    /**
     * Maps the already filtered DTO list in one call, so the mapper may receive an empty list.
     */
    private static final List toAdvertisingSets(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return AdvertisingMapper.toAdvertisingDAO(it);
    }

    /**
     * Casts the data to an Iterable so flattenAsObservable can emit each set DTO separately.
     */
    private static final Iterable responseItems(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (Iterable) it.getData();
    }

    /**
     * A set with total 0 or less is dropped; a total of 1 passes.
     */
    private static final boolean hasProducts(AdvertisingProductsSetDTO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTotal() > 0;
    }

    @Override
    public Single<List<ChildCategory>> getCategories(long categoryId) {
        // Maps the response to a category list, flattens it to single Filter items, converts each
        // to ChildCategory and gathers them back. An empty category list therefore yields an empty
        // list rather than an error.
        Single<List<ChildCategory>> list = this.serverApi.getProductsSetCategories(categoryId, true).map(o -> {
            return toCategories((WebResponse) o);
        }).flattenAsObservable(ToIterableFunction.INSTANCE).map(o2 -> {
            return toChildCategory((Filter) o2);
        }).toList();
        Intrinsics.checkNotNullExpressionValue(list, "serverApi\n            .g\u2026) }\n            .toList()");
        return list;
    }

    @Override
    public void setCurrentSetId(long setId) {
        this.currentSetId = setId;
        this.preferencesHelper.setSetId(setId);
    }

    @Override
    public Single<List<AdvertisingProductsSet>> getAdvertisingProducts(long setId) {
        // Requests with type advertising and a true flag, then drops sets whose total is not
        // positive and maps the rest together. If every set is empty, the result is whatever the
        // mapper returns for an empty list.
        Single<List<AdvertisingProductsSet>> list = this.serverApi.getAdvertisingProductsSet(setId, "advertising", true).flattenAsObservable(o -> {
            return responseItems((WebResponse) o);
        }).filter(o2 -> {
            return hasProducts((AdvertisingProductsSetDTO) o2);
        }).toList().map(o3 -> {
            return toAdvertisingSets((List) o3);
        });
        Intrinsics.checkNotNullExpressionValue(list, "serverApi\n            .g\u2026{ it.toAdvertisingDAO() }");
        return list;
    }

    @Override
    public long getCurrentSetId() {
        return this.currentSetId;
    }

    @Override
    public Single<List<ProductsSet>> getProductSet(long setId) {
        Single<List<ProductsSet>> list = this.serverApi.getProductSet(setId).map(o -> {
            return toProductSets((WebResponse) o);
        });
        Intrinsics.checkNotNullExpressionValue(list, "serverApi\n            .g\u2026 .map { it.data.toDAO() }");
        return list;
    }

    @Override
    public Single<ProductsSet> getProductsSet(long setId, int perPage) {
        // Asks for perPage items sorted by popularity in descending order. It maps the set, then
        // SetItemListIdFunction stamps every product with setId.
        Single<ProductsSet> list = this.serverApi.getProductsSet(setId, perPage, "popularity", "desc").map(o -> {
            return toProductsSet((WebResponse) o);
        }).map(new SetItemListIdFunction(setId));
        Intrinsics.checkNotNullExpressionValue(list, "serverApi\n            .g\u2026.itemListId = setId } } }");
        return list;
    }

    private static final ProductsSet toProductsSet(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return AdvertisingMapper.toDAO((ProductsSetDTO) it.getData());
    }

    /**
     * Public entry used by SetItemListIdFunction; returns the same set it was given, with its
     * products tagged.
     */
    public static ProductsSet withItemListId(long setId, ProductsSet set) {
        assignItemListId(setId, set);
        return set;
    }

    /**
     * Public entry used by ToIterableFunction; returns the list unchanged.
     */
    public static Iterable toIterable(List list) {
        asIterable(list);
        return list;
    }
}
