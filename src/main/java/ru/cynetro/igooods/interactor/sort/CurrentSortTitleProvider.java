/*
 * Turns the currently selected catalog sort into its localized title. It asks
 * GetCurrentSortTypeInteractor for the sort, maps that sort to a string resource id, then resolves
 * the id through ResourceProvider. The ids match the ones SortOptionsBuilder uses for the same six
 * sorts, so a sort's title is the same in both places.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.catalog.order.CatalogSort;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class CurrentSortTitleProvider {

  private final GetCurrentSortTypeInteractor getCurrentSortInteractor;

  private final ResourceProvider resourceManager;

  public CurrentSortTitleProvider(GetCurrentSortTypeInteractor getCurrentSortTypeInteractor,
      ResourceProvider resourceManager) {
    super();
    Intrinsics.checkNotNullParameter(getCurrentSortTypeInteractor, "getCurrentSortTypeInteractor");
    Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");

    this.getCurrentSortInteractor = getCurrentSortTypeInteractor;
    this.resourceManager = resourceManager;

  }

  public final String getCurrentSortTitle() {
    CatalogSort sortType = this.getCurrentSortInteractor.getCurrentSortType();
    ResourceProvider resources = this.resourceManager;
    int titleId;
    // Each of the six listed CatalogSort constants maps to exactly one string id. A null sort type
    // throws NullPointerException at the switch itself.
    switch(sortType) {
      case POPULARITY:
        titleId = R.string.sort_popularity;
        break;
      case CHEAP:
        titleId = R.string.sort_cheap;
        break;
      case EXPENSIVE:
        titleId = R.string.sort_expensive;
        break;
      case PRICE_PER_KG_CHEAP:
        titleId = R.string.sort_price_cheap;
        break;
      case PRICE_PER_KG_EXPENSIVE:
        titleId = R.string.sort_price_expensive;
        break;
      case ALPHABET:
        titleId = R.string.sort_alphabet;
        break;
      // Reached only for a CatalogSort constant not listed above, which fails with
      // NoWhenBranchMatchedException instead of returning a title.
      default:
        throw new NoWhenBranchMatchedException();
    }

    return resources.getString(titleId);
  }
}
