/*
 * Implements javax.inject Provider for FilterRepositoryImpl. Each get() call pulls the current
 * ServerApi, ProductRepository and SearchQueryHolder from their providers and builds a new
 * repository, so the factory itself holds no instance. Each repository owns its own caches and
 * change subject, so two calls to get() yield repositories that share none of that state.
 */
package ru.cynetro.igooods.domain.repository.filter;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.catalog.view.SearchQueryHolder;

public final class FilterRepositoryImplFactory implements Provider {
  private final Provider<ServerApi> serverApiProvider;
  
  private final Provider<ProductRepository> productSetRepositoryProvider;
  
  private final Provider<SearchQueryHolder> searchQueryHolderProvider;
  
  public FilterRepositoryImplFactory(Provider<ServerApi> serverApiProvider, Provider<ProductRepository> productSetRepositoryProvider, Provider<SearchQueryHolder> searchQueryHolderProvider) {
    this.serverApiProvider = serverApiProvider;
    this.productSetRepositoryProvider = productSetRepositoryProvider;
    this.searchQueryHolderProvider = searchQueryHolderProvider;
  }
  
  public static FilterRepositoryImplFactory create(Provider<ServerApi> serverApiProvider, Provider<ProductRepository> productSetRepositoryProvider, Provider<SearchQueryHolder> searchQueryHolderProvider) {
    return new FilterRepositoryImplFactory(serverApiProvider, productSetRepositoryProvider, searchQueryHolderProvider);
  }
  
  /**
   * Can be called without a factory instance; the three providers are queried in argument order.
   */
  public static FilterRepositoryImpl provideInstance(Provider<ServerApi> serverApiProvider, Provider<ProductRepository> productSetRepositoryProvider, Provider<SearchQueryHolder> searchQueryHolderProvider) {
    return new FilterRepositoryImpl(serverApiProvider.get(), productSetRepositoryProvider.get(), searchQueryHolderProvider.get());
  }
  
  @Override
  public FilterRepositoryImpl get() {
    return provideInstance(serverApiProvider, productSetRepositoryProvider, searchQueryHolderProvider);
  }
}
