/*
 * Builds the dependency graph for the note screen from a CheckoutParams and an AppComponent, then
 * gives each NoteFragment passed to inject its NotePresenter. initialize wires the providers once.
 * The note type, note name and DeliveryFormUpdater are cached per component. The CheckoutModel,
 * ProfileStore and CheckoutDatabaseRepository are read from the AppComponent each time a provider
 * is asked. Every inject builds a fresh NoteScreenState and NotePresenter, but they share the
 * cached type, name and updater. The Builder must receive both inputs before build.
 */
package ru.cynetro.igooods.di.checkout;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.checkout.DeliveryFormPresenterProvider;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.checkout.note.NoteFragment;
import ru.cynetro.igooods.checkout.note.NotePresenter;
import ru.cynetro.igooods.checkout.note.NotePresenterInjector;
import ru.cynetro.igooods.checkout.note.NoteScreenState;
import ru.cynetro.igooods.checkout.note.NoteType;

public final class DaggerCheckoutComponent implements CheckoutComponent {

    private Provider<NoteType> typeProvider;

    private AppComponent appComponent;

    private Provider<String> nameProvider;

    private Provider<DeliveryFormUpdater> writerProvider;

    /**
     * Supplies the CheckoutModel from the AppComponent and is one of the three inputs to
     * paramsProvider.
     */
    private CheckoutModelProvider writerFactory;

    private CheckoutPresenterProvider checkoutPresenterProvider;

    private CheckoutModuleFactory checkoutModuleFactory;

    /**
     * Provider of the presenter consumed by writerProvider. It does not cache, so its result is
     * kept only through writerProvider.
     */
    private DeliveryFormPresenterProvider paramsProvider;

    private DaggerCheckoutComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck.provider caches the first result, so every injection from this component
        // gets the same type and name.
        this.typeProvider = dagger.internal.DoubleCheck.provider(CheckoutTypeFactory.create(builder.checkoutModule));
        this.nameProvider = dagger.internal.DoubleCheck.provider(CheckoutNameFactory.create(builder.checkoutModule));
        this.appComponent = builder.appComponent;

        // The three AppComponent wrappers must exist before paramsProvider is created from them,
        // and paramsProvider must exist before writerProvider wraps it, so this order is required.
        this.writerFactory = new CheckoutModelProvider(builder.appComponent);

        this.checkoutPresenterProvider = new CheckoutPresenterProvider(builder.appComponent);

        this.checkoutModuleFactory = new CheckoutModuleFactory(builder.appComponent);

        this.paramsProvider = DeliveryFormPresenterProvider.create(writerFactory, checkoutPresenterProvider, checkoutModuleFactory);

        // The DoubleCheck wrapper means only one DeliveryFormUpdater is obtained per component,
        // even though paramsProvider itself does not cache.
        this.writerProvider = dagger.internal.DoubleCheck.provider(CheckoutWriterProvideFactory.create(builder.checkoutModule, paramsProvider));
    }

    @Override
    public void inject(NoteFragment noteFragment) {
        injectMembers(noteFragment);
    }

    private NoteFragment injectMembers(NoteFragment instance) {
        NotePresenterInjector.injectPresenter(instance, createDependencies());
        return instance;
    }

    /**
     * A new NotePresenter is built on each inject call. Its screen state is new every time, while
     * the updater is the cached one.
     */
    private NotePresenter createDependencies() {
        return new NotePresenter(
                createParams(),
                writerProvider.get()
        );
    }

    /**
     * Type and name come from the caching providers. The resource provider, database repository
     * and checkout model are fetched from the AppComponent on each call, and any null one throws a
     * NullPointerException.
     */
    private NoteScreenState createParams() {
        return new NoteScreenState(
                typeProvider.get(),
                nameProvider.get(),
                Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.checkoutDatabaseRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method")
        );
    }

    public static final class Builder {

        private CheckoutParams checkoutModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null is rejected here with a NullPointerException, so the null checks in build catch
         * only inputs that were never set.
         */
        public Builder setCheckoutModule(CheckoutParams checkoutModule) {
            this.checkoutModule = Preconditions.checkNotNull(checkoutModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both inputs are mandatory. A missing one throws IllegalStateException naming its class,
         * for example the canonical name of CheckoutParams followed by "must be set".
         */
        public CheckoutComponent build() {
            if (checkoutModule == null) {
                throw new IllegalStateException(CheckoutParams.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCheckoutComponent(this);
        }
    }

    private static class CheckoutModelProvider implements Provider<CheckoutModel> {

        private final AppComponent appComponent;

        CheckoutModelProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CheckoutModel get() {
            return Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the ProfileStore from the AppComponent, throwing a NullPointerException if the
     * AppComponent returns null.
     */
    private static class CheckoutPresenterProvider implements Provider<ProfileStore> {

        private final AppComponent appComponent;

        CheckoutPresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ProfileStore get() {
            return Preconditions.checkNotNull(appComponent.profileStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the CheckoutDatabaseRepository from the AppComponent under the same null rule.
     */
    private static class CheckoutModuleFactory implements Provider<CheckoutDatabaseRepository> {

        private final AppComponent appComponent;

        CheckoutModuleFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CheckoutDatabaseRepository get() {
            return Preconditions.checkNotNull(appComponent.checkoutDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
