/*
 * Writes a new catalog sort into SortTypeStore, which GetCurrentSortTypeInteractor later reads. A
 * null sort is rejected before the store is touched, and nothing is emitted on the refresh or
 * filter subjects.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class SortTypeSetter {

  private final SortTypeStore sortRepository;

  public SortTypeSetter(SortTypeStore sortRepository) {
    super();
    Intrinsics.checkNotNullParameter(sortRepository, "sortRepository");

    this.sortRepository = sortRepository;

  }

  public final void setSortType(CatalogSort sortType) {
    Intrinsics.checkNotNullParameter(sortType, "sortType");
    this.sortRepository.setSortType(sortType);
  }
}
