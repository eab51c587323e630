/*
 * Wraps one AppModule binding as a Factory: get() pulls a ContactInfoImpl from its provider and
 * hands it to the static provideContactInfo helper, which rejects a null result; create() and the
 * public constructor build the same object.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.contact2.ContactInfo;
import ru.cynetro.igooods.contact2.ContactInfoImpl;

/**
 * Serves ContactInfo from AppModule.provideContactInfo, taking ContactInfoImpl from the injected provider on every get().
 */
public final class AppModule_ProvideContactInfoFactory implements Factory<ContactInfo> {
    private final AppModule module;
    /**
     * Queried again on each get(), so the factory itself holds no ContactInfo instance, and any
     * reuse depends on what this provider returns.
     */
    private final Provider<ContactInfoImpl> contactInfoImplProvider;

    public AppModule_ProvideContactInfoFactory(AppModule module, Provider<ContactInfoImpl> contactInfoImplProvider) {
        this.module = module;
        this.contactInfoImplProvider = contactInfoImplProvider;
    }

    @Override
    public ContactInfo get() {
        return provideContactInfo(module, contactInfoImplProvider.get());
    }

    public static AppModule_ProvideContactInfoFactory create(AppModule module, Provider<ContactInfoImpl> contactInfoImplProvider) {
        return new AppModule_ProvideContactInfoFactory(module, contactInfoImplProvider);
    }

    public static ContactInfo provideContactInfo(AppModule instance, ContactInfoImpl contactInfoImpl) {
        // A null from the module method makes checkNotNull throw NullPointerException with this
        // message instead of injecting null.
        return Preconditions.checkNotNull(instance.provideContactInfo(contactInfoImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
