/*
 * Builds the object graph for SearchFragment. Builder takes an AppComponent and a
 * SearchArgsHolder, build verifies both, and initialize wraps the search args and the category id
 * in memoizing providers. inject then creates one SearchPresenter and hands it to
 * SearchFragmentBinder. The presenter is assembled from those cached values, from small
 * interactors, factories and sort streams made fresh on each call, and from services fetched from
 * AppComponent. Fields are set only during construction, so each inject call repeats the whole
 * assembly and yields an independent presenter.
 */
package ru.cynetro.igooods.search;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.order.flow.CartChangeInteractor;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.order.flow.OrderWithProductsInteractor;
import ru.cynetro.igooods.i.a.search.SearchInteractor;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.interactor.sort.CurrentSortTitleProvider;
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor;
import ru.cynetro.igooods.interactor.sort.SortResetStream;
import ru.cynetro.igooods.interactor.sort.SortStateStream;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.model.search.SearchArgs;
import ru.cynetro.igooods.error.ErrorStateFactory;
import ru.cynetro.igooods.catalog.view.SearchFragment;
import ru.cynetro.igooods.catalog.view.SearchFragmentBinder;
import ru.cynetro.igooods.catalog.view.SearchPresenter;
import ru.cynetro.igooods.catalog.view.item.CategoryItemFactory;
import ru.cynetro.igooods.ui.search.container.SearchFlowNavigator;

public final class SearchComponent implements SearchInjector {
  private Provider<SearchArgs> searchArgsProvider;

  private Provider<Long> categoryIdProvider;

  private AppComponent dependencies;

  private SearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Java evaluates arguments left to right, so the shop-id use case and the order-id provider are
   * built before orderApi and cartRepository are fetched. A null from any AppComponent method here
   * aborts the whole presenter build with NullPointerException.
   */
  private CartChangeInteractor createCartChangeInteractor() {
    // dependencies.cartRepository() and orderApi() are each called twice while building this interactor: here and
    // again through createCurrentOrderIdProvider and createOrderWithProductsInteractor. The
    // objects are shared only if AppComponent returns the same instance each time.
    return new CartChangeInteractor(createGetShopIdUseCase(), createCurrentOrderIdProvider(),
        Preconditions.checkNotNull(dependencies.orderApi(), "Cannot return null from a "
            + "non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cartRepository(), "Cannot return null from a "
            + "non-@Nullable component method"),
        createOrderWithProductsInteractor(),
        Preconditions.checkNotNull(dependencies.cartAnalyticsSender(), "Cannot return null from a "
            + "non-@Nullable component method"));
  }

  /**
   * dependencies.resourceProvider() is also fetched for CurrentSortTitleProvider, through a
   * separate call.
   */
  private ErrorStateFactory createErrorStateFactory() {
    return new ErrorStateFactory(Preconditions.checkNotNull(dependencies.resourceProvider(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  private CurrentOrderIdProvider createCurrentOrderIdProvider() {
    return new CurrentOrderIdProvider(Preconditions.checkNotNull(dependencies.cartRepository(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  /**
   * Built only as an input to createCurrentSortTitleProvider, so each title provider gets its own
   * interactor.
   */
  private GetCurrentSortTypeInteractor createGetCurrentSortTypeInteractor() {
    return new GetCurrentSortTypeInteractor(Preconditions.checkNotNull(dependencies.sortTypeStore(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  private CurrentSortTitleProvider createCurrentSortTitleProvider() {
    return new CurrentSortTitleProvider(createGetCurrentSortTypeInteractor(),
        Preconditions.checkNotNull(dependencies.resourceProvider(), "Cannot return null from a "
            + "non-@Nullable component method"));
  }

  private OrderWithProductsInteractor createOrderWithProductsInteractor() {
    return new OrderWithProductsInteractor(
        Preconditions.checkNotNull(dependencies.orderApi(), "Cannot return null from a "
            + "non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.productRepository(), "Cannot return null from a "
            + "non-@Nullable component method"));
  }

  /**
   * getDiscountRepository() is also passed directly to SearchPresenter, so the presenter and this
   * interactor receive the repository through two separate calls.
   */
  private SearchInteractor createSearchInteractor() {
    return new SearchInteractor(Preconditions.checkNotNull(dependencies.getDiscountRepository(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  private GetShopIdUseCase createGetShopIdUseCase() {
    return new GetShopIdUseCase(Preconditions.checkNotNull(dependencies.shopRepository(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  /**
   * GetCurrentSortTypeInteractor, SortStateStream and SortResetStream all take dependencies.sortTypeStore(),
   * yet each presenter gets separate wrapper instances.
   */
  private SortStateStream createSortStateStream() {
    return new SortStateStream(Preconditions.checkNotNull(dependencies.sortTypeStore(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  private SortResetStream createSortResetStream() {
    return new SortResetStream(Preconditions.checkNotNull(dependencies.sortTypeStore(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  private SearchFlowNavigator createSearchFlowNavigator() {
    return new SearchFlowNavigator(Preconditions.checkNotNull(dependencies.currentActivityProvider(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  /**
   * searchArgsProvider.get() returns the same cached SearchArgs on every inject. Every other
   * argument is created or fetched anew, in argument order, so a null from a later AppComponent
   * method is detected only after the earlier helpers have run.
   */
  private SearchPresenter createSearchPresenter() {
    return new SearchPresenter(searchArgsProvider.get(),
        Preconditions.checkNotNull(dependencies.getDiscountRepository(), "Cannot return null from a "
            + "non-@Nullable component method"),
        createCartChangeInteractor(), createSearchInteractor(),
        Preconditions.checkNotNull(dependencies.searchQueryHolder(), "Cannot return null from a "
            + "non-@Nullable component method"),
        createSearchFlowNavigator(),
        Preconditions.checkNotNull(dependencies.mainNavigator(), "Cannot return null from a "
            + "non-@Nullable component method"),
        createCategoryItemFactory(),
        Preconditions.checkNotNull(dependencies.relayPair(), "Cannot return null from a "
            + "non-@Nullable component method"),
        createCurrentSortTitleProvider(), createSortResetStream(), createSortStateStream(),
        Preconditions.checkNotNull(dependencies.searchAnalytics(), "Cannot return null from a "
            + "non-@Nullable component method"));
  }

  /**
   * DoubleCheck caches categoryIdProvider.get(), so every factory this component builds sees the
   * id read on the first call. For example, if the args held category 7 at that point, 7 is used
   * for all later injections.
   */
  private CategoryItemFactory createCategoryItemFactory() {
    return new CategoryItemFactory(categoryIdProvider.get(), createErrorStateFactory());
  }

  /**
   * Both providers wrap the same holder. DoubleCheck.provider only wraps and does not call get
   * here, so assigning dependencies between the two lines changes nothing; values are first read
   * on the first inject. References are copied from the builder, so later builder calls do not
   * affect this component.
   */
  private void initialize(final Builder builder) {
    this.searchArgsProvider = DoubleCheck.provider(SearchArgsProvider.create(builder.searchArgs));
    this.dependencies = builder.dependencies;
    this.categoryIdProvider = DoubleCheck.provider(CategoryIdProvider.create(builder.searchArgs));
  }

  private SearchFragment injectFields(SearchFragment instance) {
    // A new presenter is built for every call, including repeat calls with the same fragment.
    SearchFragmentBinder.injectPresenter(instance, createSearchPresenter());
    return instance;
  }

  @Override
  public void inject(SearchFragment fragment) {
    injectFields(fragment);
  }

  public static final class Builder {
    private AppComponent dependencies;

    private SearchArgsHolder searchArgs;

    private Builder() {
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public SearchInjector build() {
      // searchArgs is checked first, so a builder missing both values reports SearchArgsHolder.
      if (searchArgs == null) {
        throw new IllegalStateException(SearchArgsHolder.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SearchComponent(this);
    }

    public Builder setSearchArgs(SearchArgsHolder searchArgs) {
      // Null is rejected when the value is set, with NullPointerException, rather than later at
      // build.
      this.searchArgs = Preconditions.checkNotNull(searchArgs);
      return this;
    }
  }
}
