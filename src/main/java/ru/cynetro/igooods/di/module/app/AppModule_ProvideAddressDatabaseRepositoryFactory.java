package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepositoryImpl;

/**
 * Provides AddressDatabaseRepository by delegating to an AddressDatabaseRepositoryImpl provider.
 */
public final class AppModule_ProvideAddressDatabaseRepositoryFactory implements a_2<AddressDatabaseRepository> {
    private final AppModule module;
    private final a_2<AddressDatabaseRepositoryImpl> provider;

    public AppModule_ProvideAddressDatabaseRepositoryFactory(AppModule appModule, a_2<AddressDatabaseRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideAddressDatabaseRepositoryFactory create(AppModule appModule, a_2<AddressDatabaseRepositoryImpl> provider) {
        return new AppModule_ProvideAddressDatabaseRepositoryFactory(appModule, provider);
    }

    /**
     * provideAddressDatabaseRepository is invoked, but its return value is discarded. Callers
     * receive the exact instance passed as addressDatabaseRepositoryImpl.
     */
    public static AddressDatabaseRepository proxyProvide(AppModule appModule, AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl) {
        appModule.provideAddressDatabaseRepository(addressDatabaseRepositoryImpl);
        b_2.b(addressDatabaseRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return addressDatabaseRepositoryImpl;
    }

    @Override
    public AddressDatabaseRepository get() {
        return provide(this.module, this.provider);
    }

    /**
     * Every call asks the provider again, so whether instances are shared is decided by that
     * provider, not here.
     */
    public static AddressDatabaseRepository provide(AppModule appModule, a_2<AddressDatabaseRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
