/*
 * Wraps a FilterRepository for one screen, keyed by the shop id, category id and screen type given
 * at construction; every read and the removal go to the repository with that same key. The shop id
 * is read from the wrapper on each call rather than cached, so a later change in the wrapper's id
 * is picked up.
 */
package ru.cynetro.igooods.i.a.filter;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public final class FilterUseCase {
    private final FilterRepository filterRepository;
    private final ProductsScreenType screenType;
    private final ShopIdWrapper shopIdWrapper;
    private final long categoryId;
    private final PublishSubject<Pair<Long, ProductsScreenType>> filterChanges;

    public FilterUseCase(FilterRepository filterRepository, ProductsScreenType screenType, ShopIdWrapper shopIdWrapper, long categoryId) {
        Intrinsics.checkNotNullParameter(filterRepository, "filterRepository");
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        Intrinsics.checkNotNullParameter(shopIdWrapper, "shopIdWrapper");
        this.filterRepository = filterRepository;
        this.screenType = screenType;
        this.shopIdWrapper = shopIdWrapper;
        this.categoryId = categoryId;
        // Takes the repository's change subject once at construction; getFilterSubject returns
        // this same reference.
        this.filterChanges = filterRepository.getFilterChanges();
    }

    public final void apply() {
        this.filterRepository.removeFilter(this.shopIdWrapper.getId(), this.categoryId, this.screenType);
    }

    public final Filter getFilter() {
        return this.filterRepository.getFilter(this.shopIdWrapper.getId(), this.categoryId, this.screenType);
    }

    public final Single<Filter> observeFilter() {
        return this.filterRepository.getFilterObservable(this.shopIdWrapper.getId(), this.categoryId, this.screenType);
    }

    public final PublishSubject<Pair<Long, ProductsScreenType>> getFilterSubject() {
        return this.filterChanges;
    }

    public final boolean isFilterApplied() {
        // Asks the repository whether a filter is stored under the same key that getFilter and
        // observeFilter read.
        return this.filterRepository.hasFilter(this.shopIdWrapper.getId(), this.categoryId, this.screenType);
    }
}
