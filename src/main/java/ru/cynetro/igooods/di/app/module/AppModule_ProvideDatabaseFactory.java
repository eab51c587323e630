/*
 * Bridges AppModule.provideDatabase into a Factory: get() fetches a Context from contextProvider
 * and passes it to the static helper, which calls the module and null-checks the repository.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import android.content.Context;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

/**
 * Serves DatabaseRepository from AppModule.provideDatabase, taking Context from the injected provider on every get().
 */
public final class AppModule_ProvideDatabaseFactory implements Factory<DatabaseRepository> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public DatabaseRepository get() {
        // The Context is fetched before the module call, so a failing context provider stops get()
        // before provideDatabase runs.
        return provideDatabase(module, contextProvider.get());
    }

    public static AppModule_ProvideDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideDatabaseFactory(module, contextProvider);
    }

    public static DatabaseRepository provideDatabase(AppModule instance, Context context) {
        // A null repository makes checkNotNull throw NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
