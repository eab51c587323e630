/*
 * Supplies the app's Application from AppModule, which needs no other dependency, so the factory
 * holds only the module.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.providers.AppModule;
import android.app.Application;

/**
 * Serves Application from AppModule.provideApplication, which takes no dependencies.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppModule_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        // Nothing is stored here; each call asks the module again.
        return provideApplication(module);
    }

    public static AppModule_ProvideApplicationFactory create(AppModule module) {
        return new AppModule_ProvideApplicationFactory(module);
    }

    public static Application provideApplication(AppModule instance) {
        // A null Application from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
