package ru.cynetro.igooods.domain.repository.filter;

import g.a.a_2;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.catalog.view.SearchQueryHolder;

/**
 * Each get() builds a new FilterRepositoryImpl with its own empty caches and its own change
 * subject. Cached and applied filters are therefore shared only among holders of the same
 * instance, and a listener on one instance never hears about saves made on another.
 */
public final class FilterRepositoryImplFactory implements a_2 {
  private final a_2<ServerApi> serverApiProvider;
  
  private final a_2<ProductRepository> productSetRepositoryProvider;
  
  private final a_2<SearchQueryHolder> searchQueryHolderProvider;
  
  public FilterRepositoryImplFactory(a_2<ServerApi> serverApiProvider, a_2<ProductRepository> productSetRepositoryProvider, a_2<SearchQueryHolder> searchQueryHolderProvider) {
    this.serverApiProvider = serverApiProvider;
    this.productSetRepositoryProvider = productSetRepositoryProvider;
    this.searchQueryHolderProvider = searchQueryHolderProvider;
  }
  
  public static FilterRepositoryImplFactory create(a_2<ServerApi> serverApiProvider, a_2<ProductRepository> productSetRepositoryProvider, a_2<SearchQueryHolder> searchQueryHolderProvider) {
    return new FilterRepositoryImplFactory(serverApiProvider, productSetRepositoryProvider, searchQueryHolderProvider);
  }
  
  public static FilterRepositoryImpl provideInstance(a_2<ServerApi> serverApiProvider, a_2<ProductRepository> productSetRepositoryProvider, a_2<SearchQueryHolder> searchQueryHolderProvider) {
    return new FilterRepositoryImpl(serverApiProvider.get(), productSetRepositoryProvider.get(), searchQueryHolderProvider.get());
  }
  
  @Override
  public FilterRepositoryImpl get() {
    return provideInstance(serverApiProvider, productSetRepositoryProvider, searchQueryHolderProvider);
  }
}
