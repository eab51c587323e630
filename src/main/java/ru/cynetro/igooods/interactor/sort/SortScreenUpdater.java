/*
 * Publishes sort visibility for a products screen by pushing a pair of visibility and screen type
 * into the store's filter subject. SortStateStream turns that subject into a flowable for
 * observers. A null screenType is rejected before anything is emitted.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class SortScreenUpdater {

  private final SortTypeStore sortRepository;

  public SortScreenUpdater(SortTypeStore sortRepository) {
    super();
    Intrinsics.checkNotNullParameter(sortRepository, "sortRepository");

    this.sortRepository = sortRepository;

  }

  public final void updateSortVisibility(boolean isVisible, ProductsScreenType screenType) {
    Intrinsics.checkNotNullParameter(screenType, "screenType");
    this.sortRepository.getFilterSubject().onNext(new Pair<>(isVisible, screenType));
  }
}
