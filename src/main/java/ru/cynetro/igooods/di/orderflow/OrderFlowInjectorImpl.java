/*
 * Wires the order detail screen. build() needs both an OrderFlowParams and an AppComponent,
 * initialize() sets up the cached providers, and each inject() builds a new OrderDetailPresenter
 * and passes it with the fragment to PresenterInjector. The timeout, enabled flag and
 * OrderNavigator are made once per injector and shared by every presenter it creates, while all
 * other collaborators are built fresh by the private create methods on each inject. Component
 * getters are null-checked when the presenter is built, not when the injector is built.
 */
package ru.cynetro.igooods.di.orderflow;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.order.flow.OrderNavigationDispatcher;
import ru.cynetro.igooods.order.flow.OrderUpdatesStream;
import ru.cynetro.igooods.order.flow.OrderWithProductsInteractor;
import ru.cynetro.igooods.order.flow.RepeatOrderInteractor;
import ru.cynetro.igooods.order.flow.UpdateOrderProductsInteractor;
import ru.cynetro.igooods.error.ErrorStateFactory;
import ru.cynetro.igooods.order.detail2.OrderDetailFragment;
import ru.cynetro.igooods.order.detail2.OrderDetailPresenter;
import ru.cynetro.igooods.order.detail2.OrderViewStateFactory;
import ru.cynetro.igooods.order.detail2.PresenterInjector;
import ru.cynetro.igooods.order.edit.OrderEditor;
import ru.cynetro.igooods.order.detail.OrderNavigator;
import ru.cynetro.igooods.order.detail.OrderNavigatorFactory;

public final class OrderFlowInjectorImpl implements OrderFlowInjector {
  /**
   * Timeout from OrderFlowParams, wrapped so TimeoutFactory runs once; the presenter and
   * OrderEditor both read this same value.
   */
  private Provider<Long> longProvider;

  /**
   * Enabled flag from OrderFlowParams, computed once and passed to every presenter.
   */
  private Provider<Boolean> booleanProvider;

  private AppComponent component;

  /**
   * Hands the component's CurrentActivityProvider to the navigator factory, reading the component
   * on each get() instead of storing the result.
   */
  private NavigatorProvider params;

  private OrderNavigatorFactory navigator;

  /**
   * Cached, so every presenter built by this injector receives the same OrderNavigator instance.
   */
  private Provider<OrderNavigator> orderFlowProvider;

  public static Builder builder() {
    return new Builder();
  }

  private ErrorStateFactory createSessionStore() {
    return new ErrorStateFactory(Preconditions.checkNotNull(component.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShoppingProductTracker createApiClient() {
    return new ShoppingProductTracker(Preconditions.checkNotNull(component.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  private CurrentOrderIdProvider createLogger() {
    return new CurrentOrderIdProvider(Preconditions.checkNotNull(component.cartRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderWithProductsInteractor createNetworkConfig() {
    return new OrderWithProductsInteractor(Preconditions.checkNotNull(component.orderApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.productRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderUpdatesStream createTokenInterceptor() {
    return new OrderUpdatesStream(Preconditions.checkNotNull(component.orderApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private RepeatOrderInteractor createMetrics() {
    return new RepeatOrderInteractor(Preconditions.checkNotNull(component.cartRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the presenter from the cached timeout, flag and navigator plus fresh collaborators.
   * createLogger is called twice, giving two separate CurrentOrderIdProvider instances, and an
   * OrderWithProductsInteractor is built here and again inside createFlowState. Argument order
   * must follow the OrderDetailPresenter constructor, since some parameters share a type, such as
   * the two CurrentOrderIdProvider slots.
   */
  private OrderDetailPresenter createOrderFlowDeps() {
    return new OrderDetailPresenter(longProvider.get(), booleanProvider.get(), createNetworkConfig(), createMetrics(), Preconditions.checkNotNull(component.orderApi(), "Cannot return null from a non-@Nullable component method"), createDeps(), Preconditions.checkNotNull(component.mainNavigator(), "Cannot return null from a non-@Nullable component method"), orderFlowProvider.get(), Preconditions.checkNotNull(component.timedEventCommands(), "Cannot return null from a non-@Nullable component method"), createTokenInterceptor(), createLogger(), Preconditions.checkNotNull(component.orderAnalyticsSender(), "Cannot return null from a non-@Nullable component method"), createOrderFlowNavigator(), createApiClient(), createCacheStore(), Preconditions.checkNotNull(component.addProductInteractor(), "Cannot return null from a non-@Nullable component method"), createLogger(), createRouter(), Preconditions.checkNotNull(component.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The editor gets the same cached timeout as the presenter, along with its own
   * UpdateOrderProductsInteractor.
   */
  private OrderEditor createOrderFlowNavigator() {
    return new OrderEditor(longProvider.get(), createFlowState());
  }

  /**
   * Combines the resource provider, an ErrorStateFactory built over that same resource provider,
   * and the component's A/B test repository.
   */
  private OrderViewStateFactory createDeps() {
    return new OrderViewStateFactory(Preconditions.checkNotNull(component.resourceProvider(), "Cannot return null from a non-@Nullable component method"), createSessionStore(), Preconditions.checkNotNull(component.abTestRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderNavigationDispatcher createRouter() {
    return new OrderNavigationDispatcher(Preconditions.checkNotNull(component.orderNavigator(), "Cannot return null from a non-@Nullable component method"));
  }

  private UpdateOrderProductsInteractor createFlowState() {
    return new UpdateOrderProductsInteractor(Preconditions.checkNotNull(component.orderApi(), "Cannot return null from a non-@Nullable component method"), createNetworkConfig(), Preconditions.checkNotNull(component.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductAddBatcher createCacheStore() {
    return new ProductAddBatcher(Preconditions.checkNotNull(component.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    // providers that cache the value they produce
    this.longProvider = dagger.internal.DoubleCheck.provider(TimeoutFactory.create(builder.params));
    this.booleanProvider = dagger.internal.DoubleCheck.provider(EnabledFactory.create(builder.params));
    this.component = builder.component;
    // Steps run in dependency order. The NavigatorProvider must exist before
    // OrderNavigatorFactory.create uses it, and that factory must exist before
    // NavigatorFactory.create. The navigator chain reads builder.component directly, so it does
    // not depend on the component field being assigned first.
    this.params = new NavigatorProvider(builder.component);
    this.navigator = OrderNavigatorFactory.create(params);
    // Because of DoubleCheck, NavigatorFactory, and so the navigator provider behind it, runs only
    // on the first presenter build.
    this.orderFlowProvider = dagger.internal.DoubleCheck.provider(NavigatorFactory.create(builder.params, navigator));
  }

  private OrderDetailFragment injectOrderFlow(OrderDetailFragment instance) {
    // createOrderFlowDeps runs before injectPresenter, so a null component value throws before the
    // fragment receives anything.
    PresenterInjector.injectPresenter(instance, createOrderFlowDeps());
    return instance;
  }

  @Override
  public void inject(OrderDetailFragment orderFlow) {
    injectOrderFlow(orderFlow);
  }

  /**
   * Adapts the component's currentActivityProvider() getter to a Provider and throws
   * NullPointerException if the component returns null.
   */
  private static class NavigatorProvider implements Provider<CurrentActivityProvider> {
    private final AppComponent component;

    NavigatorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CurrentActivityProvider get() {
      return Preconditions.checkNotNull(component.currentActivityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private OrderFlowInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private OrderFlowParams params;

    private AppComponent component;

    private Builder() {
    }

    public Builder setParams(OrderFlowParams params) {
      this.params = Preconditions.checkNotNull(params);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public OrderFlowInjector build() {
      // Both inputs are required; the setters already reject null, so these checks only catch a
      // setter that was never called.
      if(params == null) {
        throw new IllegalStateException(OrderFlowParams.class.getCanonicalName() + " must be set");
      }
      if(component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OrderFlowInjectorImpl(this);
    }
  }
}
