/*
 * Binds AddressDatabaseRepository to the concrete AddressDatabaseRepositoryImpl. get() pulls an
 * implementation from the provider, runs it through the module method and returns that same
 * object. The module is held only so its method can be called on every lookup.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepositoryImpl;

public final class AppModule_ProvideAddressDatabaseRepositoryFactory implements Provider<AddressDatabaseRepository> {
    private final AppModule module;
    private final Provider<AddressDatabaseRepositoryImpl> provider;

    public AppModule_ProvideAddressDatabaseRepositoryFactory(AppModule appModule, Provider<AddressDatabaseRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideAddressDatabaseRepositoryFactory create(AppModule appModule, Provider<AddressDatabaseRepositoryImpl> provider) {
        return new AppModule_ProvideAddressDatabaseRepositoryFactory(appModule, provider);
    }

    /**
     * Usable without a factory instance when the implementation is already at hand. The argument,
     * not the module's result, is returned after a null check that throws NullPointerException
     * with the quoted message.
     */
    public static AddressDatabaseRepository proxyProvide(AppModule appModule, AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl) {
        appModule.provideAddressDatabaseRepository(addressDatabaseRepositoryImpl);
        Preconditions.checkNotNull(addressDatabaseRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return addressDatabaseRepositoryImpl;
    }

    @Override
    public AddressDatabaseRepository get() {
        return provide(this.module, this.provider);
    }

    /**
     * Each call asks the provider again, so that provider decides whether instances are shared.
     */
    public static AddressDatabaseRepository provide(AppModule appModule, Provider<AddressDatabaseRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
