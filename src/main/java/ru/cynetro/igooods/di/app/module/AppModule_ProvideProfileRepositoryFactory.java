/*
 * Provides ProfileRepository by taking a ProfileRepositoryImpl from its provider, calling
 * AppModule.provideProfileRepository with it and returning that same object.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.profile.ProfileRepositoryImpl;

public final class AppModule_ProvideProfileRepositoryFactory implements Provider<ProfileRepository> {
    private final AppModule module;
    private final Provider<ProfileRepositoryImpl> provider;

    public AppModule_ProvideProfileRepositoryFactory(AppModule appModule, Provider<ProfileRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideProfileRepositoryFactory create(AppModule appModule, Provider<ProfileRepositoryImpl> provider) {
        return new AppModule_ProvideProfileRepositoryFactory(appModule, provider);
    }

    /**
     * Steps run in order: the module call, then the null check, then the return of the argument. A
     * null implementation throws NullPointerException with the quoted message, and the module's
     * return value is not used.
     */
    public static ProfileRepository proxyProvide(AppModule appModule, ProfileRepositoryImpl profileRepositoryImpl) {
        appModule.provideProfileRepository(profileRepositoryImpl);
        Preconditions.checkNotNull(profileRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return profileRepositoryImpl;
    }

    @Override
    public ProfileRepository get() {
        // Delegates to provide(), which reads the provider on every call because nothing is
        // cached.
        return provide(this.module, this.provider);
    }

    public static ProfileRepository provide(AppModule appModule, Provider<ProfileRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
