/*
 * Signals a sort reset by emitting Unit on the store's refresh subject. It changes no stored sort
 * itself, and only subscribers present at the moment of emission receive it.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class SortResetter {

  private final SortTypeStore sortRepository;

  public SortResetter(SortTypeStore sortRepository) {
    super();
    Intrinsics.checkNotNullParameter(sortRepository, "sortRepository");

    this.sortRepository = sortRepository;

  }

  public final void resetSort() {
    this.sortRepository.getRefreshSubject().onNext(Unit.INSTANCE);
  }
}
