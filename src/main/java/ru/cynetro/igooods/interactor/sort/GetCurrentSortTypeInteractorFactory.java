/*
 * Dependency-injection provider that builds a new GetCurrentSortTypeInteractor each time get() is
 * called, taking a SortTypeStore from the wrapped Provider at that moment.
 */
package ru.cynetro.igooods.interactor.sort;

import javax.inject.Provider;

import ru.cynetro.igooods.sorttype.SortTypeStore;

public final class GetCurrentSortTypeInteractorFactory implements Provider<GetCurrentSortTypeInteractor> {

  private final Provider<SortTypeStore> provider;

  public GetCurrentSortTypeInteractorFactory(Provider<SortTypeStore> provider) {
    super();
    this.provider = provider;
  }

  public static final GetCurrentSortTypeInteractorFactory create(Provider<SortTypeStore> provider) {
    return new GetCurrentSortTypeInteractorFactory(provider);
  }

  /**
   * Calls provider.get() once per built instance, so whether instances share a store depends on
   * that provider, not on this factory.
   */
  public static final GetCurrentSortTypeInteractor newInstance(Provider<SortTypeStore> provider) {
    return new GetCurrentSortTypeInteractor(provider.get());
  }

  @Override
  public GetCurrentSortTypeInteractor get() {
    return newInstance(this.provider);
  }
}
