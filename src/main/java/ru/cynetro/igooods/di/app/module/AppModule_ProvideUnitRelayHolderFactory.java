/*
 * Produces UnitRelayHolder on every get() by resolving a UnitRelayHolderImpl from its provider and
 * passing it to AppModule.provideUnitRelayHolder. No instance is stored here, so repeated get()
 * calls reach the provider and the module each time.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolderImpl;

/**
 * Serves UnitRelayHolder from AppModule.provideUnitRelayHolder, taking UnitRelayHolderImpl from the injected provider on every get().
 */
public final class AppModule_ProvideUnitRelayHolderFactory implements Factory<UnitRelayHolder> {
    private final AppModule module;
    private final Provider<UnitRelayHolderImpl> unitRelayHolderImplProvider;

    public AppModule_ProvideUnitRelayHolderFactory(AppModule module, Provider<UnitRelayHolderImpl> unitRelayHolderImplProvider) {
        this.module = module;
        this.unitRelayHolderImplProvider = unitRelayHolderImplProvider;
    }

    @Override
    public UnitRelayHolder get() {
        // Provider first, module second: the module only ever sees an implementation the provider
        // has already produced.
        return provideUnitRelayHolder(module, unitRelayHolderImplProvider.get());
    }

    public static AppModule_ProvideUnitRelayHolderFactory create(AppModule module, Provider<UnitRelayHolderImpl> unitRelayHolderImplProvider) {
        return new AppModule_ProvideUnitRelayHolderFactory(module, unitRelayHolderImplProvider);
    }

    /**
     * Rejects a null module result with NullPointerException and the message below, which keeps
     * the binding non-null.
     */
    public static UnitRelayHolder provideUnitRelayHolder(AppModule instance, UnitRelayHolderImpl unitRelayHolderImpl) {
        return Preconditions.checkNotNull(instance.provideUnitRelayHolder(unitRelayHolderImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
