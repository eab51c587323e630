/*
 * Supplies ProfileStore on demand: each get() asks the UserRepositoryImpl provider for an
 * instance, passes it to AppModule.bindCartRepository and rejects a null result with
 * Preconditions.checkNotNull, which throws NullPointerException carrying the given message.
 * Nothing is cached, so every get() repeats both calls.
 */
package ru.cynetro.igooods.di.providers;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.data.user.UserRepositoryImpl;

public final class CartRepositoryFactory implements Provider<ProfileStore> {
    private final AppModule module;

    private final Provider<UserRepositoryImpl> provider;

    public CartRepositoryFactory(AppModule module, Provider<UserRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CartRepositoryFactory create(AppModule module, Provider<UserRepositoryImpl> provider) {
        return new CartRepositoryFactory(module, provider);
    }

    /**
     * Static so the same path can be used without a factory instance; get() simply forwards its
     * two fields here.
     */
    public static ProfileStore provideInstance(AppModule module, Provider<UserRepositoryImpl> provider) {
        return proxyBind(module, provider.get());
    }

    public static ProfileStore proxyBind(AppModule module, UserRepositoryImpl instance) {
        ProfileStore result = module.bindCartRepository(instance);
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileStore get() {
        return provideInstance(module, provider);
    }
}
