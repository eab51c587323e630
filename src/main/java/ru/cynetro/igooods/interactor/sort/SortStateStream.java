/*
 * Adapts the store's filter subject into a Flowable of visibility and screen type pairs, delivered
 * on the Android main thread.
 */
package ru.cynetro.igooods.interactor.sort;

import io.reactivex.Flowable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class SortStateStream {

  private final Flowable<Pair<Boolean, ProductsScreenType>> flowable;

  public SortStateStream(SortTypeStore sortRepository) {
    super();
    Intrinsics.checkNotNullParameter(sortRepository, "sortRepository");

    // Built once at construction and shared by every caller. LATEST backpressure keeps only the
    // newest pair when a slow subscriber falls behind, and subscribeOn(io) moves the subscription
    // work off the caller's thread.
    this.flowable = sortRepository.getFilterSubject().toFlowable(io.reactivex.BackpressureStrategy.LATEST).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

  }

  public final Flowable<Pair<Boolean, ProductsScreenType>> getSortStateFlow() {
    Flowable<Pair<Boolean, ProductsScreenType>> flowable = this.flowable;
    Intrinsics.checkNotNullExpressionValue(flowable, "flowable");
    return flowable;
  }
}
