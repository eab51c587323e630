/*
 * Builds the graph behind the checkout info screen and gives each CheckoutInfoFragment passed to
 * inject a CheckoutInfoPresenter. The ResourceProvider comes from the AppComponent through
 * SessionProvider and feeds CheckoutInfoProviderFactory. InteractorProvideFactory then passes the
 * resulting CheckoutInfoProvider through InteractorModule to get a CheckoutInfoSource. That source
 * is cached once per component, but each inject still builds a new presenter and a new
 * CheckoutInfoStateFactory.
 */
package ru.cynetro.igooods.di.interactor;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.checkout.info.CheckoutInfoFieldInjector;
import ru.cynetro.igooods.checkout.info.CheckoutInfoFragment;
import ru.cynetro.igooods.checkout.info.CheckoutInfoPresenter;
import ru.cynetro.igooods.checkout.info.CheckoutInfoStateFactory;
import ru.cynetro.igooods.checkout.info.provider.CheckoutInfoProviderFactory;
import ru.cynetro.igooods.checkout.info.provider.CheckoutInfoSource;

public final class DaggerInteractorComponent implements InteractorComponent {

    private Provider<CheckoutInfoSource> interactorProvider;

    private SessionProvider interactorFactory;

    private CheckoutInfoProviderFactory presenterFactory;

    private DaggerInteractorComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Wrappers are created in dependency order: SessionProvider first, then the factory that
        // uses it, then the caching interactorProvider built on that factory.
        this.interactorFactory = new SessionProvider(builder.appComponent);

        this.presenterFactory = CheckoutInfoProviderFactory.create(interactorFactory);

        // DoubleCheck caches the first CheckoutInfoSource, so all presenters built by this
        // component share it.
        this.interactorProvider = dagger.internal.DoubleCheck.provider(InteractorProvideFactory.create(builder.interactorModule, presenterFactory));
    }

    @Override
    public void inject(CheckoutInfoFragment checkoutInfoFragment) {
        injectMembers(checkoutInfoFragment);
    }

    private CheckoutInfoFragment injectMembers(CheckoutInfoFragment instance) {
        CheckoutInfoFieldInjector.injectPresenter(instance, createDependencies());
        return instance;
    }

    private CheckoutInfoPresenter createDependencies() {
        // A new presenter and state factory are built on every injection; only the source is
        // shared.
        return new CheckoutInfoPresenter(interactorProvider.get(), new CheckoutInfoStateFactory());
    }

    public static final class Builder {

        private InteractorModule interactorModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setInteractorModule(InteractorModule interactorModule) {
            this.interactorModule = Preconditions.checkNotNull(interactorModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is optional: when unset, a default InteractorModule is created, which behaves
         * like any other because InteractorModule has no fields. A missing AppComponent throws
         * IllegalStateException.
         */
        public InteractorComponent build() {
            if (interactorModule == null) {
                this.interactorModule = new InteractorModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerInteractorComponent(this);
        }
    }

    private static class SessionProvider implements Provider<ResourceProvider> {

        private final AppComponent component;

        SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ResourceProvider get() {
            // Throws a NullPointerException with this message if the AppComponent returns no
            // ResourceProvider.
            return Preconditions.checkNotNull(component.resourceProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
