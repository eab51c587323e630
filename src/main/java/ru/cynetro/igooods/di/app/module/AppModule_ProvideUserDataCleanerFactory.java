/*
 * Turns a provided UserDataCleanerImpl into the UserDataCleaner binding through
 * AppModule.provideUserDataCleaner. get() delegates to the static helper, which makes the module
 * call and the null check, and nothing is remembered between calls.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.cleanup.UserDataCleaner;
import ru.cynetro.igooods.cleanup.UserDataCleanerImpl;

/**
 * Serves UserDataCleaner from AppModule.provideUserDataCleaner, taking UserDataCleanerImpl from the injected provider on every get().
 */
public final class AppModule_ProvideUserDataCleanerFactory implements Factory<UserDataCleaner> {
    private final AppModule module;
    private final Provider<UserDataCleanerImpl> userDataCleanerImplProvider;

    public AppModule_ProvideUserDataCleanerFactory(AppModule module, Provider<UserDataCleanerImpl> userDataCleanerImplProvider) {
        this.module = module;
        this.userDataCleanerImplProvider = userDataCleanerImplProvider;
    }

    @Override
    public UserDataCleaner get() {
        // Each call resolves a value from the provider before the module call; whether it is the
        // same object each time is up to that provider.
        return provideUserDataCleaner(module, userDataCleanerImplProvider.get());
    }

    public static AppModule_ProvideUserDataCleanerFactory create(AppModule module, Provider<UserDataCleanerImpl> userDataCleanerImplProvider) {
        return new AppModule_ProvideUserDataCleanerFactory(module, userDataCleanerImplProvider);
    }

    /**
     * A null from the module ends in NullPointerException with the given message.
     */
    public static UserDataCleaner provideUserDataCleaner(AppModule instance, UserDataCleanerImpl userDataCleanerImpl) {
        return Preconditions.checkNotNull(instance.provideUserDataCleaner(userDataCleanerImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
