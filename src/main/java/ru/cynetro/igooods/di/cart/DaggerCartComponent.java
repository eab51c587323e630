/*
 * Assembles the cart screen's presenter from a CartModule and an AppComponent. The Builder
 * requires both before build; inject then creates a presenter through createPresenter and passes
 * it, with the fragment, to CartPresenterHelper.setPresenter. Every object taken from the
 * AppComponent is null-checked where it is used. The private helpers either wrap one such getter
 * or construct a CartSummary around several. The component keeps nothing besides its two inputs,
 * so each injection fetches the services again and builds new trackers, use cases and a new
 * navigator.
 */
package ru.cynetro.igooods.di.cart;

import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.a.usecase.GetCartCountUseCase;
import ru.cynetro.igooods.i.a.usecase.GetDeliveryInfoUseCase;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.i.a.usecase.SetDeliveryInfoUseCase;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.ui.cart.CartFragment;
import ru.cynetro.igooods.ui.cart.CartPresenter;
import ru.cynetro.igooods.ui.cart.CartPresenterHelper;
import ru.cynetro.igooods.ui.cart.navigation.CartNavigator;
import ru.cynetro.igooods.ui.cart.state.CartSummary;

@SuppressWarnings("ALL")
public final class DaggerCartComponent implements CartComponent {
  /**
   * Read only for its message, which may be null and is passed on to the presenter unchanged.
   */
  private final CartModule cartModule;

  private final AppComponent appComponent;

  /**
   * Reached only from Builder.build, after it has confirmed that both fields are set.
   */
  private DaggerCartComponent(Builder builder) {
    this.cartModule = builder.cartModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns a new builder for an instance of {@link CartComponent}
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asked of the AppComponent on each call, and createPresenter calls it three times, so the use
   * cases share one repository only if the AppComponent returns the same one.
   */
  private CartRepository cartRepository() {
    return dagger.internal.Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Called four times per presenter: once directly, and once each inside the change tracker, the
   * add batcher and the diff tracker.
   */
  private CartAnalyticsSender cartAnalyticsSender() {
    return dagger.internal.Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method");
  }

  private CheckoutModel checkoutModel() {
    return dagger.internal.Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The summary receives its own GetDeliveryInfoUseCase, a separate object from the one passed to
   * the presenter, though both read from checkoutModel().
   */
  private CartSummary createCartSummary() {
    return new CartSummary(
        dagger.internal.Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"),
        new GetDeliveryInfoUseCase(checkoutModel()),
        dagger.internal.Preconditions.checkNotNull(appComponent.profileStore(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(appComponent.abTestRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Java evaluates these arguments left to right, so the first AppComponent getter that returns
   * null throws NullPointerException and no presenter is built.
   */
  private CartPresenter createPresenter() {
    // The argument order must match the CartPresenter constructor. Each injection builds a new
    // presenter.
    return new CartPresenter(
        cartModule.getMessage(),
        createCartSummary(),
        new CartNavigator(dagger.internal.Preconditions.checkNotNull(appComponent.subjects(), "Cannot return null from a non-@Nullable component method")),
        cartRepository(),
        new ProductChangeTracker(cartAnalyticsSender()),
        dagger.internal.Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"),
        new ProductAddBatcher(cartAnalyticsSender()),
        new SetDeliveryInfoUseCase(checkoutModel()),
        new GetShopIdUseCase(dagger.internal.Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method")),
        new CurrentOrderIdProvider(cartRepository()),
        new GetCartCountUseCase(cartRepository()),
        new GetDeliveryInfoUseCase(checkoutModel()),
        dagger.internal.Preconditions.checkNotNull(appComponent.addProductInteractor(), "Cannot return null from a non-@Nullable component method"),
        cartAnalyticsSender(),
        dagger.internal.Preconditions.checkNotNull(appComponent.profileStore(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(appComponent.timeSlotStore(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(appComponent.currentActivityProvider(), "Cannot return null from a non-@Nullable component method"),
        new ProductsDiffTracker(cartAnalyticsSender()),
        dagger.internal.Preconditions.checkNotNull(appComponent.abTestRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(CartFragment cartFragment) {
    // Every call passes a newly built presenter; nothing is reused from an earlier injection.
    CartPresenterHelper.setPresenter(cartFragment, createPresenter());
  }

  /**
   * Builder for a new instance of {@link CartComponent}
   */
  public static final class Builder {
    private CartModule cartModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module at once with NullPointerException, so the
     * IllegalStateException in build covers only a setter that was never called.
     */
    public Builder module(CartModule cartModule) {
      this.cartModule = dagger.internal.Preconditions.checkNotNull(cartModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CartComponent build() {
      // The module is checked before the app component, so when both are missing the message names
      // CartModule.
      if (cartModule == null) {
        throw new IllegalStateException(CartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder keeps its fields, so calling build again yields another component over the
      // same inputs.
      return new DaggerCartComponent(this);
    }
  }
}
