/*
 * Produces MapStateController by giving a TechWorkRepositoryImpl from its provider to
 * AppModule.provideMapStateController and null-checking what the module returns.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.i.e.techwork.TechWorkRepositoryImpl;

/**
 * Serves MapStateController from AppModule.provideMapStateController, taking TechWorkRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideMapStateControllerFactory implements Factory<MapStateController> {
    private final AppModule module;
    /**
     * The input type is TechWorkRepositoryImpl; how it becomes a MapStateController is decided
     * inside the module method.
     */
    private final Provider<TechWorkRepositoryImpl> techWorkRepositoryImplProvider;

    public AppModule_ProvideMapStateControllerFactory(AppModule module, Provider<TechWorkRepositoryImpl> techWorkRepositoryImplProvider) {
        this.module = module;
        this.techWorkRepositoryImplProvider = techWorkRepositoryImplProvider;
    }

    @Override
    public MapStateController get() {
        // Each get() resolves the repository implementation and calls the module again, so any
        // sharing comes from the provider.
        return provideMapStateController(module, techWorkRepositoryImplProvider.get());
    }

    public static AppModule_ProvideMapStateControllerFactory create(AppModule module, Provider<TechWorkRepositoryImpl> techWorkRepositoryImplProvider) {
        return new AppModule_ProvideMapStateControllerFactory(module, techWorkRepositoryImplProvider);
    }

    public static MapStateController provideMapStateController(AppModule instance, TechWorkRepositoryImpl techWorkRepositoryImpl) {
        // Throws NullPointerException with this message if the module returns null, so get() never
        // yields null.
        return Preconditions.checkNotNull(instance.provideMapStateController(techWorkRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
