/*
 * Builds the dependencies of ProductFragment from a ProductArgs and an AppComponent. initialize
 * wraps five factories, each reading one value from ProductArgs, in DoubleCheck providers. As a
 * result, amount, FullProduct, item id, update time and screen source are computed on first use
 * and reused for the life of this component. Each inject call builds a new ProductPresenter from
 * those memoized values, from helpers created fresh per call, and from null-checked AppComponent
 * getters.
 */
package ru.cynetro.igooods.di.product;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.app.feature.products.OrderProductDetailsLoader;
import ru.cynetro.igooods.i.a.product.FavouritesObservableUseCase;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.product.FullProduct;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;
import ru.cynetro.igooods.error.ErrorStateFactory;
import ru.cynetro.igooods.product.detail.ProductFragment;
import ru.cynetro.igooods.product.detail.ProductListPresenterInjector;
import ru.cynetro.igooods.product.detail.ProductPresenter;
import ru.cynetro.igooods.product.detail.view.ProductItemMapper;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.util.format.cart.ProductLabelFormatter;

public final class ProductComponent implements ProductInjector {
  /**
   * Memoized. It is read twice per presenter build, in createProductState and
   * createProductPresentation, and both reads return the same value.
   */
  private Provider<Integer> amountProvider;

  /**
   * Because of DoubleCheck, ProductArgs.toProductData runs once, and every presenter this
   * component builds receives that same FullProduct object.
   */
  private Provider<FullProduct> productProvider;

  private Provider<ShopIdWrapper> itemIdProvider;

  private Provider<Long> updatedAtProvider;

  private Provider<ScreenSource> sourceProvider;

  private AppComponent appComponent;

  private ProductComponent(ProductComponentBuilder builder) {
    initialize(builder);
  }

  public static ProductComponentBuilder builder() {
    return new ProductComponentBuilder();
  }

  /**
   * Builds an ErrorStateFactory from the resource provider; only createProductPresentation uses
   * it.
   */
  private ErrorStateFactory createPriceModule() {
    return new ErrorStateFactory(Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CurrentOrderIdProvider over the cart repository; the presenter receives it as its twelfth
   * argument.
   */
  private CurrentOrderIdProvider createProductModule() {
    return new CurrentOrderIdProvider(Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FavouritesObservableUseCase createOrderLinesModule() {
    return new FavouritesObservableUseCase(Preconditions.checkNotNull(appComponent.productRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The loader combines the product repository with the order API, in that order.
   */
  private OrderProductDetailsLoader createProductSearchModule() {
    return new OrderProductDetailsLoader(Preconditions.checkNotNull(appComponent.productRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.orderApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The argument order must match ProductPresenter's constructor. The first five values come from
   * the memoized providers, and the rest are either built here or taken from AppComponent.
   */
  private ProductPresenter createProductState() {
    return new ProductPresenter(
        amountProvider.get(),
        productProvider.get(),
        itemIdProvider.get(),
        updatedAtProvider.get(),
        sourceProvider.get(),
        createProductSearchModule(),
        createProductPresentation(),
        createOrderLinesModule(),
        Preconditions.checkNotNull(appComponent.updateProductUseCase(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.externalIntents(), "Cannot return null from a non-@Nullable component method"),
        createProductModule(),
        Preconditions.checkNotNull(appComponent.mainNavigator(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads the same memoized amount as the presenter. For example, if the product's amount is 3,
   * the mapper and the presenter both get 3.
   */
  private ProductItemMapper createProductPresentation() {
    int amount = amountProvider.get();
    ResourceProvider resourceProvider = Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method");
    ProductLabelFormatter productLabelFormatter = createImageLoader();
    ErrorStateFactory errorStateFactory = createPriceModule();
    return new ProductItemMapper(
            amount,
            resourceProvider,
            productLabelFormatter,
            errorStateFactory);
  }

  /**
   * ProductLabelFormatter over the resource provider, which is fetched separately from the other
   * calls here.
   */
  private ProductLabelFormatter createImageLoader() {
    return new ProductLabelFormatter(Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factories only store builder.productArgs and read nothing until get() is called. None of
   * them touches appComponent, so assigning it after them is fine.
   */
  private void initialize(final ProductComponentBuilder builder) {
    this.amountProvider = dagger.internal.DoubleCheck.provider(ProductAmountFactory.create(builder.productArgs));
    this.productProvider = dagger.internal.DoubleCheck.provider(ProductDataFactory.create(builder.productArgs));
    this.itemIdProvider = dagger.internal.DoubleCheck.provider(ItemIdentityFactory.create(builder.productArgs));
    this.updatedAtProvider = dagger.internal.DoubleCheck.provider(UpdatedAtFactory.create(builder.productArgs));
    this.sourceProvider = dagger.internal.DoubleCheck.provider(SourceFactory.create(builder.productArgs));
    this.appComponent = builder.appComponent;
  }

  /**
   * Builds a new presenter, places it on the fragment through ProductListPresenterInjector, and
   * returns the fragment.
   */
  private ProductFragment injectProductFragment(ProductFragment instance) {
    ProductListPresenterInjector.injectPresenter(instance, createProductState());
    return instance;
  }

  @Override
  public void inject(ProductFragment fragment) {
    injectProductFragment(fragment);
  }

  /**
   * Both setters reject null right away; build() needs both setters to have been called first.
   */
  public static final class ProductComponentBuilder {
    private ProductArgs productArgs;

    private AppComponent appComponent;

    private ProductComponentBuilder() {
    }

    public ProductComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProductInjector build() {
      // ProductArgs is checked first, so if both inputs are missing, the exception names
      // ProductArgs.
      if(productArgs == null) {
        throw new IllegalStateException(ProductArgs.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProductComponent(this);
    }

    public ProductComponentBuilder setProductArgs(ProductArgs productArgs) {
      this.productArgs = Preconditions.checkNotNull(productArgs);
      return this;
    }
  }
}
