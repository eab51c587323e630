/*
 * Reads the current catalog sort from SortTypeStore on every call, with no caching, so callers get
 * whatever the store holds at call time.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class GetCurrentSortTypeInteractor {

  private final SortTypeStore sortRepository;

  public GetCurrentSortTypeInteractor(SortTypeStore sortRepository) {
    super();
    Intrinsics.checkNotNullParameter(sortRepository, "sortRepository");

    this.sortRepository = sortRepository;

  }

  public final CatalogSort getCurrentSortType() {
    return this.sortRepository.getSortType();
  }
}
