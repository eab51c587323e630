/*
 * Implements CategoryComponent by building a CategoryPresenter for each injected CategoryFragment.
 * The Builder must receive a CategoryModule and a parent AppComponent before build(); initialize
 * then stores the parent and wraps the module's category in a caching provider. On inject,
 * categoryPresenter takes the category from that provider and fetches the navigator, relay pair,
 * shop repository, sort store and resource provider from the parent. It null-checks each one and
 * wraps them in new use cases and sort streams. The finished presenter is then set on the
 * fragment.
 */
package ru.cynetro.igooods.category.di;

import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.interactor.sort.CurrentSortTitleProvider;
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor;
import ru.cynetro.igooods.interactor.sort.SortResetStream;
import ru.cynetro.igooods.interactor.sort.SortStateStream;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.sorttype.SortTypeStore;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.filter.relay.RelayPair;
import ru.cynetro.igooods.ui.category.CategoryFragment;
import ru.cynetro.igooods.ui.category.CategoryFragmentInjector;
import ru.cynetro.igooods.ui.category.CategoryPresenter;

public final class DaggerCategoryComponent implements CategoryComponent {
  /**
   * Memoized through DoubleCheck, so every presenter this component builds receives the same
   * Category instance.
   */
  private javax.inject.Provider<Category> categoryProvider;

  /**
   * Source of app-wide dependencies; set once in initialize and read again on every presenter
   * build.
   */
  private AppComponent parentComponent;

  private DaggerCategoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new GetShopIdUseCase on each call, around the parent's shop repository.
   */
  private GetShopIdUseCase getShopIdUseCase() {
    ShopRepository shopRepository = parentComponent.shopRepository();
    dagger.internal.Preconditions.checkNotNull(shopRepository, "Cannot return null from a non-@Nullable component method");
    return new GetShopIdUseCase(shopRepository);
  }

  /**
   * Each call asks the parent again; the sort streams and the sort-type interactor built here all
   * wrap whatever instance the parent returns.
   */
  private SortTypeStore sortTypeStore() {
    SortTypeStore sortTypeStore = parentComponent.sortTypeStore();
    dagger.internal.Preconditions.checkNotNull(sortTypeStore, "Cannot return null from a non-@Nullable component method");
    return sortTypeStore;
  }

  private SortStateStream sortStateStream() {
    return new SortStateStream(sortTypeStore());
  }

  private SortResetStream sortResetStream() {
    return new SortResetStream(sortTypeStore());
  }

  /**
   * Gathers the seven constructor arguments in this order. Each parent lookup is null-checked
   * first, so a null from AppComponent fails here with NullPointerException rather than later
   * inside the presenter.
   */
  private CategoryPresenter categoryPresenter() {
    Category category = categoryProvider.get();
    MainNavigator mainNavigator = parentComponent.mainNavigator();
    dagger.internal.Preconditions.checkNotNull(mainNavigator, "Cannot return null from a non-@Nullable component method");
    GetShopIdUseCase getShopIdUseCase = getShopIdUseCase();
    RelayPair relayPair = parentComponent.relayPair();
    dagger.internal.Preconditions.checkNotNull(relayPair, "Cannot return null from a non-@Nullable component method");
    GetCurrentSortTypeInteractor getCurrentSortTypeInteractor =
        new GetCurrentSortTypeInteractor(sortTypeStore());
    ResourceProvider resourceProvider = parentComponent.resourceProvider();
    dagger.internal.Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return new CategoryPresenter(
        category,
        mainNavigator,
        getShopIdUseCase,
        relayPair,
        new CurrentSortTitleProvider(getCurrentSortTypeInteractor, resourceProvider),
        sortResetStream(),
        sortStateStream());
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first get() result; the module returns the same final field each time
    // in any case.
    this.categoryProvider =
        dagger.internal.DoubleCheck.provider(CategoryModuleCategoryFactory.create(builder.categoryModule));
    this.parentComponent = builder.parentComponent;
  }

  /**
   * Sets the presenter on the fragment through the injector helper and returns that same fragment.
   */
  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    CategoryFragmentInjector.injectPresenter(instance, categoryPresenter());
    return instance;
  }

  @Override
  public void inject(CategoryFragment fragment) {
    injectCategoryFragment(fragment);
  }

  /**
   * Collects both required inputs. The setters reject null at once, and build() rejects any input
   * that was never set.
   */
  public static final class Builder {
    private CategoryModule categoryModule;

    private AppComponent parentComponent;

    private Builder() {
    }

    public CategoryComponent build() {
      // Throws IllegalStateException naming the missing class, e.g.
      // "ru.cynetro.igooods.category.di.CategoryModule must be set" when setCategoryModule was
      // skipped.
      if (categoryModule == null) {
        throw new IllegalStateException(CategoryModule.class.getCanonicalName() + " must be set");
      }
      if (parentComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryComponent(this);
    }

    public Builder setCategoryModule(CategoryModule categoryModule) {
      // Null is refused here with NullPointerException, so build() only sees null when the setter
      // was never called.
      dagger.internal.Preconditions.checkNotNull(categoryModule);
      this.categoryModule = categoryModule;
      return this;
    }

    public Builder setParentComponent(AppComponent parentComponent) {
      dagger.internal.Preconditions.checkNotNull(parentComponent);
      this.parentComponent = parentComponent;
      return this;
    }
  }
}
