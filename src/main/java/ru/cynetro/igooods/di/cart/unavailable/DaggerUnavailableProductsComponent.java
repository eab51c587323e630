/*
 * Injects UnavailableProductsFragment with a presenter produced by UnavailableProductsModule,
 * feeding it the AppComponent's cart analytics sender. The Builder needs both the module and the
 * AppComponent; inject builds the presenter and hands it, with the fragment, to
 * CartPresenterSetter.setPresenter.
 */
package ru.cynetro.igooods.di.cart.unavailable;

import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.ui.cart.unavailable.CartPresenter;
import ru.cynetro.igooods.ui.cart.unavailable.CartPresenterSetter;
import ru.cynetro.igooods.ui.cart.unavailable.UnavailableProductsFragment;

@SuppressWarnings("ALL")
public final class DaggerUnavailableProductsComponent implements UnavailableProductsComponent {
  private final UnavailableProductsModule unavailableProductsModule;

  private final AppComponent appComponent;

  /**
   * Only Builder.build calls this, once both inputs are known to be non-null.
   */
  private DaggerUnavailableProductsComponent(Builder builder) {
    this.unavailableProductsModule = builder.unavailableProductsModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns a new builder for an instance of {@link UnavailableProductsComponent}
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The sender is null-checked here with a NullPointerException before the module's own parameter
   * check runs, and the presenter receives the module's list instance.
   */
  private CartPresenter createPresenter() {
    // Each injection builds a new presenter over the module's list.
    return unavailableProductsModule.providePresenter(
        dagger.internal.Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(UnavailableProductsFragment unavailableProductsFragment) {
    CartPresenterSetter.setPresenter(unavailableProductsFragment, createPresenter());
  }

  /**
   * Builder for a new instance of {@link UnavailableProductsComponent}
   */
  public static final class Builder {
    private UnavailableProductsModule unavailableProductsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails immediately, so the IllegalStateException in build is only for a
     * setter never called, and the module is checked first.
     */
    public Builder unavailableProductsModule(UnavailableProductsModule unavailableProductsModule) {
      this.unavailableProductsModule = dagger.internal.Preconditions.checkNotNull(unavailableProductsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UnavailableProductsComponent build() {
      if (unavailableProductsModule == null) {
        throw new IllegalStateException(UnavailableProductsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build returns a new component, and the builder's fields stay set.
      return new DaggerUnavailableProductsComponent(this);
    }
  }
}
