package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.profile.ProfileRepositoryImpl;

/**
 * Exposes ProfileRepositoryImpl as ProfileRepository. The module and provider are fixed at
 * construction.
 */
public final class AppModule_ProvideProfileRepositoryFactory implements a_2<ProfileRepository> {
    private final AppModule module;
    private final a_2<ProfileRepositoryImpl> provider;

    public AppModule_ProvideProfileRepositoryFactory(AppModule appModule, a_2<ProfileRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideProfileRepositoryFactory create(AppModule appModule, a_2<ProfileRepositoryImpl> provider) {
        return new AppModule_ProvideProfileRepositoryFactory(appModule, provider);
    }

    /**
     * Returns the profileRepositoryImpl argument itself. What provideProfileRepository returns is
     * ignored.
     */
    public static ProfileRepository proxyProvide(AppModule appModule, ProfileRepositoryImpl profileRepositoryImpl) {
        appModule.provideProfileRepository(profileRepositoryImpl);
        b_2.b(profileRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return profileRepositoryImpl;
    }

    @Override
    public ProfileRepository get() {
        return provide(this.module, this.provider);
    }

    /**
     * Each call fetches from the provider again, so instance reuse is decided there.
     */
    public static ProfileRepository provide(AppModule appModule, a_2<ProfileRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
