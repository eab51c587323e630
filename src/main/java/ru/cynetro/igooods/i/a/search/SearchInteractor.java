/*
 * Runs a text query within one city by passing the city id and query to
 * CartRepository.getProducts. It returns the resulting Single of ChildCategory lists unchanged,
 * and a null query is rejected before the repository is reached.
 */
package ru.cynetro.igooods.i.a.search;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.cart2.CartRepository;

public final class SearchInteractor {
    private final CartRepository searchRepository;

    public SearchInteractor(CartRepository searchRepository) {
        Intrinsics.checkNotNullParameter(searchRepository, "searchRepository");
        this.searchRepository = searchRepository;
    }

    public final Single<List<ChildCategory>> searchShops(long cityId, String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return this.searchRepository.getProducts(cityId, query);
    }
}
