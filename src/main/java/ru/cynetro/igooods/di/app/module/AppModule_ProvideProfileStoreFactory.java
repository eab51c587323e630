/*
 * Produces ProfileStore from a UserRepositoryImpl: the implementation type the provider yields
 * differs from the bound interface, and the module's provideProfileStore bridges the two. get()
 * resolves the argument, and the static method calls the module and enforces a non-null result.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.data.user.UserRepositoryImpl;

/**
 * Serves ProfileStore from AppModule.provideProfileStore, taking UserRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideProfileStoreFactory implements Factory<ProfileStore> {
    private final AppModule module;
    /**
     * Supplies the UserRepositoryImpl that the module turns into a ProfileStore.
     */
    private final Provider<UserRepositoryImpl> userRepositoryImplProvider;

    /**
     * No null checks happen here; a missing argument fails later, at get().
     */
    public AppModule_ProvideProfileStoreFactory(AppModule module, Provider<UserRepositoryImpl> userRepositoryImplProvider) {
        this.module = module;
        this.userRepositoryImplProvider = userRepositoryImplProvider;
    }

    @Override
    public ProfileStore get() {
        return provideProfileStore(module, userRepositoryImplProvider.get());
    }

    public static AppModule_ProvideProfileStoreFactory create(AppModule module, Provider<UserRepositoryImpl> userRepositoryImplProvider) {
        return new AppModule_ProvideProfileStoreFactory(module, userRepositoryImplProvider);
    }

    public static ProfileStore provideProfileStore(AppModule instance, UserRepositoryImpl userRepositoryImpl) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideProfileStore(userRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
