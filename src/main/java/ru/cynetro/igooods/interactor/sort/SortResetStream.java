/*
 * Hands out the refresh subject held by SortTypeStore so callers can subscribe to sort resets.
 * SortResetter emits into the subject obtained through the same getter.
 */
package ru.cynetro.igooods.interactor.sort;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class SortResetStream {

  private final SortTypeStore sortRepository;

  public SortResetStream(SortTypeStore sortRepository) {
    super();
    Intrinsics.checkNotNullParameter(sortRepository, "sortRepository");

    this.sortRepository = sortRepository;

  }

  public final io.reactivex.subjects.PublishSubject<Unit> getSortResetStream() {
    return this.sortRepository.getRefreshSubject();
  }
}
