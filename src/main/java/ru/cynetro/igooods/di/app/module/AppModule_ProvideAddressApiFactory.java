/*
 * Supplies an AddressApi by taking an AddressRepository from the injected provider and passing it
 * through AppModule.provideAddressApi. The repository instance itself becomes the AddressApi that
 * is handed out.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.ui.address.AddressRepository;

public final class AppModule_ProvideAddressApiFactory implements Provider<AddressApi> {
    private final AppModule module;
    private final Provider<AddressRepository> provider;

    public AppModule_ProvideAddressApiFactory(AppModule appModule, Provider<AddressRepository> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideAddressApiFactory create(AppModule appModule, Provider<AddressRepository> provider) {
        return new AppModule_ProvideAddressApiFactory(appModule, provider);
    }

    /**
     * The module's return value is not used. The argument is null-checked and returned, so a null
     * repository fails here with NullPointerException and the quoted message.
     */
    public static AddressApi proxyProvide(AppModule appModule, AddressRepository addressRepository) {
        appModule.provideAddressApi(addressRepository);
        Preconditions.checkNotNull(addressRepository, "Cannot return null from a non-@Nullable @Provides method");
        return addressRepository;
    }

    @Override
    public AddressApi get() {
        return provide(this.module, this.provider);
    }

    /**
     * Nothing is cached here: each call asks the provider again.
     */
    public static AddressApi provide(AppModule appModule, Provider<AddressRepository> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
