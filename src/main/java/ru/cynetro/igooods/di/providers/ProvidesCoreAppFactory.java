package ru.cynetro.igooods.di.providers;

import androidx.core.app.o;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get calls the module's provideNotificationManager again; this factory caches nothing.
 */
public final class ProvidesCoreAppFactory implements Provider<o> {
  private final AppModule module;

  public ProvidesCoreAppFactory(AppModule module) {
    this.module = module;
  }

  public static ProvidesCoreAppFactory create(AppModule module) {
    return new ProvidesCoreAppFactory(module);
  }

  public static o provideWithModule(AppModule module) {
    return provideInstance(module);
  }

  public static o provideInstance(AppModule module) {
    // A null from the module throws NullPointerException with this message instead of reaching
    // injection sites.
    return Preconditions.checkNotNull(module.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public o get() {
    return provideWithModule(module);
  }
}
