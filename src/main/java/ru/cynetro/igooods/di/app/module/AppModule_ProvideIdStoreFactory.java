/*
 * Supplies IdStore by passing an IdStoreImpl from its provider into AppModule.provideIdStore and
 * returning the null-checked result.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.orderid.IdStoreImpl;

/**
 * Serves IdStore from AppModule.provideIdStore, taking IdStoreImpl from the injected provider on every get().
 */
public final class AppModule_ProvideIdStoreFactory implements Factory<IdStore> {
    private final AppModule module;
    /**
     * Consulted on every get(); the factory keeps no IdStore between calls.
     */
    private final Provider<IdStoreImpl> idStoreImplProvider;

    public AppModule_ProvideIdStoreFactory(AppModule module, Provider<IdStoreImpl> idStoreImplProvider) {
        this.module = module;
        this.idStoreImplProvider = idStoreImplProvider;
    }

    @Override
    public IdStore get() {
        // Each call repeats both the provider lookup and the module call.
        return provideIdStore(module, idStoreImplProvider.get());
    }

    public static AppModule_ProvideIdStoreFactory create(AppModule module, Provider<IdStoreImpl> idStoreImplProvider) {
        // Equivalent to the constructor and performs no argument checks.
        return new AppModule_ProvideIdStoreFactory(module, idStoreImplProvider);
    }

    public static IdStore provideIdStore(AppModule instance, IdStoreImpl idStoreImpl) {
        // A null IdStore from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideIdStore(idStoreImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
