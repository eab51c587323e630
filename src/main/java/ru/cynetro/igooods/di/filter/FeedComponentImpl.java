/*
 * Assembles a FilterPresenter for a FilterFragment from a FeedParams value and services of a
 * parent AppComponent. initialize wraps four FeedParams-backed providers in DoubleCheck. As a
 * result, the shop key, parent id, screen type and filter are each read once and reused for every
 * later injection through this component. The FilterPanel and FilterPresenter themselves are built
 * fresh on each injectMembers call.
 */
package ru.cynetro.igooods.di.filter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.filter3.FilterFragment;
import ru.cynetro.igooods.filter3.FilterPresenter;
import ru.cynetro.igooods.filter3.FilterPresenterAssigner;
import ru.cynetro.igooods.filter.sections.FilterPanel;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public final class FeedComponentImpl implements FeedInjector {
  /**
   * Memoized by DoubleCheck. The first get builds a ShopIdWrapper from FeedParams, and later gets
   * return that same object, so the presenter and its panel share one key.
   */
  private javax.inject.Provider<ShopIdWrapper> appComponentKeyProvider;

  private javax.inject.Provider<Long> appComponentIdProvider;

  private javax.inject.Provider<ProductsScreenType> appComponentScreenTypeProvider;

  private javax.inject.Provider<Filter> appComponentFilterProvider;

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Builds the panel first through createFeedSource, then reads the same memoized key, id and
   * screen type again. filterRepository is looked up separately for the panel and for the
   * presenter.
   */
  private FilterPresenter createFeedParams() {
    return new FilterPresenter(this.appComponentKeyProvider.get(), this.appComponentIdProvider.get(), this.appComponentScreenTypeProvider.get(), this.createFeedSource(), Preconditions.checkNotNull(this.appComponent.filterRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  private FilterPanel createFeedSource() {
    return new FilterPanel(Preconditions.checkNotNull(this.appComponent.filterRepository(), "Cannot return null from a non-@Nullable component method"), this.appComponentKeyProvider.get(), this.appComponentIdProvider.get(), this.appComponentScreenTypeProvider.get(), this.appComponentFilterProvider.get(), Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the provider wrappers are created here. The FeedParams getters run lazily on the first
   * get, which happens during the first injection.
   */
  private void initialize(final Builder builder) {
    this.appComponentKeyProvider = DoubleCheck.provider(FeedKeyProvider.create(builder.params));
    this.appComponentIdProvider = DoubleCheck.provider(FeedIdProvider.create(builder.params));
    this.appComponentScreenTypeProvider = DoubleCheck.provider(FeedScreenTypeProvider.create(builder.params));
    this.appComponent = builder.parentComponent;
    this.appComponentFilterProvider = DoubleCheck.provider(FeedFilterProvider.create(builder.params));
  }

  private FilterFragment injectFeedList(FilterFragment instance) {
    FilterPresenterAssigner.assignPresenter(instance, createFeedParams());
    return instance;
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    injectFeedList((instance));
  }

  private FeedComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent parentComponent;

    private FeedParams params;

    private Builder() {
    }

    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setParams(FeedParams params) {
      this.params = Preconditions.checkNotNull(params);
      return this;
    }

    /**
     * params is checked before parentComponent, so when neither is set the error names FeedParams.
     */
    public FeedInjector build() {
      if (params == null) {
        throw new IllegalStateException(FeedParams.class.getCanonicalName() + " must be set");
      }
      if (parentComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedComponentImpl(this);
    }
  }
}
