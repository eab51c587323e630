/*
 * Declares an in-memory store of loaded filters and of the filters the user applied, addressed by
 * shop id, child category id and ProductsScreenType. Callers read, fetch, bulk-store, save, remove
 * and clear through it. A PublishSubject reports which child category and screen type had its
 * applied filter changed.
 */
package ru.cynetro.igooods.domain.repository.filter;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.util.List;

import kotlin.Pair;

import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.catalog.sort.AppliedFilter;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public interface FilterRepository {

  Filter getFilter(long shopId, long childCategoryId, ProductsScreenType type);

  Single<Filter> getFilterObservable(long shopId, long childCategoryId, ProductsScreenType type);

  boolean hasFilter(long shopId, long childCategoryId, ProductsScreenType type);

  void clear();

  void putFilters(long shopId, List<Filter> filters, ProductsScreenType type);

  void saveAppliedFilter(long shopId, AppliedFilter appliedFilter, ProductsScreenType type);

  AppliedFilter getAppliedFilter(long shopId, long childCategoryId, ProductsScreenType type);

  AppliedFilter getAppliedFilterOrDefault(long shopId, long childCategoryId, ProductsScreenType type);

  void removeFilter(long shopId, long childCategoryId, ProductsScreenType type);

  PublishSubject<Pair<Long, ProductsScreenType>> getFilterChanges();
}
