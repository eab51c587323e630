/*
 * Supplies SortTypeStore by routing a SortTypeStoreImpl from its provider through
 * AppModule.provideSortTypeStore, then rejecting a null result. get() builds the arguments from
 * the stored fields and the static method makes the module call, so both paths share one check.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.sorttype.SortTypeStore;
import ru.cynetro.igooods.sorttype.SortTypeStoreImpl;

/**
 * Serves SortTypeStore from AppModule.provideSortTypeStore, taking SortTypeStoreImpl from the injected provider on every get().
 */
public final class AppModule_ProvideSortTypeStoreFactory implements Factory<SortTypeStore> {
    private final AppModule module;
    /**
     * Asked for a SortTypeStoreImpl on each get().
     */
    private final Provider<SortTypeStoreImpl> sortTypeStoreImplProvider;

    public AppModule_ProvideSortTypeStoreFactory(AppModule module, Provider<SortTypeStoreImpl> sortTypeStoreImplProvider) {
        this.module = module;
        this.sortTypeStoreImplProvider = sortTypeStoreImplProvider;
    }

    @Override
    public SortTypeStore get() {
        // The implementation is fetched before the module is called; a failure there means the
        // module is never called.
        return provideSortTypeStore(module, sortTypeStoreImplProvider.get());
    }

    public static AppModule_ProvideSortTypeStoreFactory create(AppModule module, Provider<SortTypeStoreImpl> sortTypeStoreImplProvider) {
        return new AppModule_ProvideSortTypeStoreFactory(module, sortTypeStoreImplProvider);
    }

    public static SortTypeStore provideSortTypeStore(AppModule instance, SortTypeStoreImpl sortTypeStoreImpl) {
        // A null from the module throws NullPointerException with the fixed message.
        return Preconditions.checkNotNull(instance.provideSortTypeStore(sortTypeStoreImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
