package ru.cynetro.igooods.interactor.sort;

import f.c.g_2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class SortStateStream {

  private final g_2<Pair<Boolean, ProductsScreenType>> flowable;

  public SortStateStream(SortTypeStore sortRepository) {
    super();
    Intrinsics.g(sortRepository, "sortRepository");

    // Built once in the constructor, so every caller of getSortStateFlow shares this one instance
    // instead of building its own.
    this.flowable = sortRepository.getFilterSubject().P(f.c.a_2.LATEST).y(f.c.d0.a_2.b()).l(f.c.u.b.a_2.a());

  }

  public final g_2<Pair<Boolean, ProductsScreenType>> getSortStateFlow() {
    g_2<Pair<Boolean, ProductsScreenType>> flowable = this.flowable;
    Intrinsics.f(flowable, "flowable");
    return flowable;
  }
}
