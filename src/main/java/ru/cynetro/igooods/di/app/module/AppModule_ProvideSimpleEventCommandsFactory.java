/*
 * Makes SimpleEventCommands injectable: get() obtains SimpleEventCommandsImpl from its provider,
 * passes it to AppModule.provideSimpleEventCommands and checks that the module returned something.
 * Only the two final fields are kept, and each call performs the full lookup again, so any reuse
 * of instances comes from the provider or the module.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommandsImpl;

/**
 * Serves SimpleEventCommands from AppModule.provideSimpleEventCommands, taking SimpleEventCommandsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideSimpleEventCommandsFactory implements Factory<SimpleEventCommands> {
    private final AppModule module;
    /**
     * Resolved lazily, once per get(), not at construction.
     */
    private final Provider<SimpleEventCommandsImpl> simpleEventCommandsImplProvider;

    public AppModule_ProvideSimpleEventCommandsFactory(AppModule module, Provider<SimpleEventCommandsImpl> simpleEventCommandsImplProvider) {
        this.module = module;
        this.simpleEventCommandsImplProvider = simpleEventCommandsImplProvider;
    }

    @Override
    public SimpleEventCommands get() {
        return provideSimpleEventCommands(module, simpleEventCommandsImplProvider.get());
    }

    /**
     * Has the same effect as the constructor.
     */
    public static AppModule_ProvideSimpleEventCommandsFactory create(AppModule module, Provider<SimpleEventCommandsImpl> simpleEventCommandsImplProvider) {
        return new AppModule_ProvideSimpleEventCommandsFactory(module, simpleEventCommandsImplProvider);
    }

    public static SimpleEventCommands provideSimpleEventCommands(AppModule instance, SimpleEventCommandsImpl simpleEventCommandsImpl) {
        // Returns the module's result as is, or throws NullPointerException if it is null.
        return Preconditions.checkNotNull(instance.provideSimpleEventCommands(simpleEventCommandsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
