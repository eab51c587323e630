/*
 * Builds the sort choices shown to the user, one SortData per catalog sort. Each entry holds the
 * sort, its localized title and a flag marking whether it is the sort currently stored. The
 * current sort is read once per call, so all six flags are computed against the same value.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.sorting.SortData;

public final class SortOptionsBuilder {

  private final GetCurrentSortTypeInteractor getCurrentSortTypeInteractor;

  private final ResourceProvider resourceManager;

  public SortOptionsBuilder(ResourceProvider resourceManager,
      GetCurrentSortTypeInteractor getCurrentSortTypeInteractor) {
    super();
    Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
    Intrinsics.checkNotNullParameter(getCurrentSortTypeInteractor, "getCurrentSortTypeInteractor");

    this.resourceManager = resourceManager;
    this.getCurrentSortTypeInteractor = getCurrentSortTypeInteractor;

  }

  /**
   * Sends every title through the same ResourceProvider lookup.
   */
  private final String getResourceString(int stringId) {
    return this.resourceManager.getString(stringId);
  }

  public final List<SortData> getSortOptions() {
    CatalogSort currentSort = this.getCurrentSortTypeInteractor.getCurrentSortType();
    // The order is fixed: popularity, cheap, expensive, price per kg cheap, price per kg
    // expensive, alphabet. At most one flag is true. For example, when the current sort is
    // ALPHABET only the last entry is marked, and a null current sort marks none.
    return kotlin.collections.CollectionsKt.listOf(new SortData[]{new SortData(CatalogSort.POPULARITY, this.getResourceString(R.string.sort_popularity), currentSort == CatalogSort.POPULARITY), new SortData(CatalogSort.CHEAP, this.getResourceString(R.string.sort_cheap), currentSort == CatalogSort.CHEAP), new SortData(CatalogSort.EXPENSIVE, this.getResourceString(R.string.sort_expensive), currentSort == CatalogSort.EXPENSIVE), new SortData(CatalogSort.PRICE_PER_KG_CHEAP, this.getResourceString(R.string.sort_price_cheap), currentSort == CatalogSort.PRICE_PER_KG_CHEAP), new SortData(CatalogSort.PRICE_PER_KG_EXPENSIVE, this.getResourceString(R.string.sort_price_expensive), currentSort == CatalogSort.PRICE_PER_KG_EXPENSIVE), new SortData(CatalogSort.ALPHABET, this.getResourceString(R.string.sort_alphabet), currentSort == CatalogSort.ALPHABET)});
  }
}
