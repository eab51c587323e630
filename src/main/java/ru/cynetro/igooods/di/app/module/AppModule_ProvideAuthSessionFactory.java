/*
 * Hands the AuthSession interface its object by passing AuthSessionImpl, fetched from its
 * provider, into AppModule.provideAuthSession. The static provideAuthSession can also be called
 * with an implementation already at hand, skipping the provider.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.session.AuthSessionImpl;

/**
 * Serves AuthSession from AppModule.provideAuthSession, taking AuthSessionImpl from the injected provider on every get().
 */
public final class AppModule_ProvideAuthSessionFactory implements Factory<AuthSession> {
    private final AppModule module;
    private final Provider<AuthSessionImpl> authSessionImplProvider;

    public AppModule_ProvideAuthSessionFactory(AppModule module, Provider<AuthSessionImpl> authSessionImplProvider) {
        this.module = module;
        this.authSessionImplProvider = authSessionImplProvider;
    }

    @Override
    public AuthSession get() {
        // No caching here: a second get() resolves the provider and calls the module again, so a
        // single shared session depends on the provider's scope.
        return provideAuthSession(module, authSessionImplProvider.get());
    }

    public static AppModule_ProvideAuthSessionFactory create(AppModule module, Provider<AuthSessionImpl> authSessionImplProvider) {
        return new AppModule_ProvideAuthSessionFactory(module, authSessionImplProvider);
    }

    public static AuthSession provideAuthSession(AppModule instance, AuthSessionImpl authSessionImpl) {
        // Null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAuthSession(authSessionImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
