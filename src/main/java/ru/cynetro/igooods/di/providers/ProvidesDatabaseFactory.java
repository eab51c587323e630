/*
 * Builds a DatabaseRepository by taking a Context from its provider and handing it to
 * AppModule.provideLocalDatabase. Unlike the binding-style factories, the module's result is
 * returned, not the input. Each get() fetches the Context again and calls the module again,
 * because this factory keeps no instance of its own.
 */
package ru.cynetro.igooods.di.providers;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

public final class ProvidesDatabaseFactory implements Provider<DatabaseRepository> {
  private final AppModule module;

  private final Provider<Context> provider;

  public ProvidesDatabaseFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesDatabaseFactory create(AppModule module, Provider<Context> provider) {
    return new ProvidesDatabaseFactory(module, provider);
  }

  public static DatabaseRepository provideWithModule(AppModule module, Provider<Context> provider) {
    // The Context is resolved before the module call, because provideLocalDatabase takes a Context
    // value rather than a Provider.
    return provideInstance(module, provider.get());
  }

  public static DatabaseRepository provideInstance(AppModule module, Context provider) {
    // If provideLocalDatabase returns null, this throws a NullPointerException with the message
    // instead of injecting null.
    return Preconditions.checkNotNull(module.provideLocalDatabase(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DatabaseRepository get() {
    return provideWithModule(module, provider);
  }
}
