/*
 * Answers whether the stored sort is popularity by delegating to GetCurrentSortTypeInteractor.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.order.CatalogSort;

public final class IsPopularitySortChecker {

  private final GetCurrentSortTypeInteractor getCurrentSortTypeInteractor;

  public IsPopularitySortChecker(GetCurrentSortTypeInteractor getCurrentSortTypeInteractor) {
    super();
    Intrinsics.checkNotNullParameter(getCurrentSortTypeInteractor, "getCurrentSortTypeInteractor");

    this.getCurrentSortTypeInteractor = getCurrentSortTypeInteractor;

  }

  public final boolean isPopularitySelected() {
    // Compares enum identity, so any other sort, such as CHEAP, gives false, and a null sort type
    // also gives false instead of throwing.
    return this.getCurrentSortTypeInteractor.getCurrentSortType() == CatalogSort.POPULARITY;
  }
}
