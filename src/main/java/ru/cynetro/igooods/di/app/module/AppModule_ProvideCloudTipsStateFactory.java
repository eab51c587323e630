/*
 * Exposes CloudTipsState by taking a CloudTipsStateImpl from its provider and routing it through
 * AppModule.provideCloudTipsState. Callers receive the implementation object itself.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.cloudtips.state.CloudTipsStateImpl;

public final class AppModule_ProvideCloudTipsStateFactory implements Provider<CloudTipsState> {
    private final AppModule module;
    private final Provider<CloudTipsStateImpl> provider;

    public AppModule_ProvideCloudTipsStateFactory(AppModule appModule, Provider<CloudTipsStateImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideCloudTipsStateFactory create(AppModule appModule, Provider<CloudTipsStateImpl> provider) {
        return new AppModule_ProvideCloudTipsStateFactory(appModule, provider);
    }

    /**
     * The result of the module call is dropped and the argument is null-checked and returned. A
     * null from the provider therefore surfaces here as NullPointerException rather than at the
     * consumer.
     */
    public static CloudTipsState proxyProvide(AppModule appModule, CloudTipsStateImpl cloudTipsStateImpl) {
        appModule.provideCloudTipsState(cloudTipsStateImpl);
        Preconditions.checkNotNull(cloudTipsStateImpl, "Cannot return null from a non-@Nullable @Provides method");
        return cloudTipsStateImpl;
    }

    @Override
    public CloudTipsState get() {
        return provide(this.module, this.provider);
    }

    /**
     * Nothing is stored here, so whether callers share one state object depends on the provider
     * passed in.
     */
    public static CloudTipsState provide(AppModule appModule, Provider<CloudTipsStateImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
