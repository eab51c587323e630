/*
 * Exposes AddressInteractor by routing AddressInteractorImpl through
 * AppModule.provideAddressInteractor. The constructor stores the module and provider unresolved,
 * and resolution happens in get(); create and the constructor differ only in how the factory is
 * obtained.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.a.address.AddressInteractor;
import ru.cynetro.igooods.i.a.address.AddressInteractorImpl;

/**
 * Serves AddressInteractor from AppModule.provideAddressInteractor, taking AddressInteractorImpl from the injected provider on every get().
 */
public final class AppModule_ProvideAddressInteractorFactory implements Factory<AddressInteractor> {
    private final AppModule module;
    private final Provider<AddressInteractorImpl> addressInteractorImplProvider;

    public AppModule_ProvideAddressInteractorFactory(AppModule module, Provider<AddressInteractorImpl> addressInteractorImplProvider) {
        this.module = module;
        this.addressInteractorImplProvider = addressInteractorImplProvider;
    }

    @Override
    public AddressInteractor get() {
        // The implementation is requested from its provider before the module is called, so a
        // failure while building AddressInteractorImpl surfaces here rather than in the module.
        return provideAddressInteractor(module, addressInteractorImplProvider.get());
    }

    public static AppModule_ProvideAddressInteractorFactory create(AppModule module, Provider<AddressInteractorImpl> addressInteractorImplProvider) {
        return new AppModule_ProvideAddressInteractorFactory(module, addressInteractorImplProvider);
    }

    public static AddressInteractor provideAddressInteractor(AppModule instance, AddressInteractorImpl addressInteractorImpl) {
        // A null result from the module ends the call with a NullPointerException and this
        // message.
        return Preconditions.checkNotNull(instance.provideAddressInteractor(addressInteractorImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
