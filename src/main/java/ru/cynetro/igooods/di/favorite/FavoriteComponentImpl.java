/*
 * Builds a FavoriteCategoriesPresenter from services of a parent AppComponent and hands it to a
 * FavoriteFragment. A caller gets a Builder, sets the parent component, calls build, then calls
 * injectMembers for each fragment. Nothing is cached: every injection runs the private factory
 * methods again, so each fragment gets its own presenter and its own use-case, sort and title
 * objects.
 */
package ru.cynetro.igooods.di.favorite;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.a.product.FavouritesObservableUseCase;
import ru.cynetro.igooods.interactor.sort.CurrentSortTitleProvider;
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor;
import ru.cynetro.igooods.interactor.sort.SortResetStream;
import ru.cynetro.igooods.interactor.sort.SortStateStream;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.ui.favorite.FavoriteCategoriesPresenter;
import ru.cynetro.igooods.ui.favorite.FavoriteFragment;
import ru.cynetro.igooods.ui.favorite.FavoritePresenterInjector;
import ru.cynetro.igooods.ui.favorite.spacing.FavoriteSpacingFactory;

public final class FavoriteComponentImpl implements FavoriteInjector {
  /**
   * Set once from the builder in initialize. Every factory method reads parent services through
   * it, and build ensures it is non-null before any injection can run.
   */
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are positional and must match the presenter constructor's order. Each parent lookup
   * goes through checkNotNull, so a null from the parent fails here with a NullPointerException
   * rather than later inside the presenter.
   */
  private FavoriteCategoriesPresenter createFragmentDependencies() {
    return new FavoriteCategoriesPresenter(Preconditions.checkNotNull(this.appComponent.categoryRepository(), "Cannot return null from a non-@Nullable component method"), this.createNetworkModule(), new FavoriteSpacingFactory(), Preconditions.checkNotNull(this.appComponent.mainNavigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.relayPair(), "Cannot return null from a non-@Nullable component method"), this.createDataSource(), this.createFavoriteParams(), this.createFavoritesCache(), this.createFavoritesSource(), Preconditions.checkNotNull(this.appComponent.filterRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetCurrentSortTypeInteractor createFavoritesRepository() {
    return new GetCurrentSortTypeInteractor(Preconditions.checkNotNull(this.appComponent.sortTypeStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls createFavoritesRepository itself. Together with createFavoritesSource and
   * createFavoritesCache, one injection therefore asks the parent for sortTypeStore three times.
   */
  private CurrentSortTitleProvider createFavoriteParams() {
    return new CurrentSortTitleProvider(createFavoritesRepository(), Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private FavouritesObservableUseCase createDataSource(
      ) {
    return new FavouritesObservableUseCase(Preconditions.checkNotNull(this.appComponent.productRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetShopIdUseCase createNetworkModule() {
    return new GetShopIdUseCase(Preconditions.checkNotNull(this.appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SortStateStream createFavoritesSource(
      ) {
    return new SortStateStream(Preconditions.checkNotNull(this.appComponent.sortTypeStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private SortResetStream createFavoritesCache(
      ) {
    return new SortResetStream(Preconditions.checkNotNull(this.appComponent.sortTypeStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.parentComponent;
  }

  /**
   * Returns the same fragment it received, after the presenter has been assigned.
   */
  private FavoriteFragment injectFragment(FavoriteFragment instance) {
    FavoritePresenterInjector.injectPresenter(instance, createFragmentDependencies());
    return instance;
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    injectFragment((instance));
  }

  private FavoriteComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent parentComponent;

    private Builder() {
    }

    /**
     * Null is rejected here at once; build only catches the case where this setter was never
     * called.
     */
    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppComponent if setParentComponent was never called.
     */
    public FavoriteInjector build() {
      if (parentComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FavoriteComponentImpl(this);
    }
  }
}
