/*
 * Supplies a MapStateController backed by a TechWorkRepositoryImpl from an upstream Provider.
 * provideInstance calls AppModule.bindMessageRepository with that object and then returns it, so
 * the instance handed out is exactly the upstream one. get() delegates to the static path, and
 * callers holding only a module and a provider can use that path without constructing this
 * factory.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.i.e.techwork.TechWorkRepositoryImpl;
import ru.cynetro.igooods.i.e.techwork.MapStateController;

public final class ProvidesMapStateControllerFactory implements Provider<MapStateController> {
  private final AppModule module;

  private final Provider<TechWorkRepositoryImpl> provider;

  /**
   * Both arguments are stored as given; nothing is resolved until get().
   */
  public ProvidesMapStateControllerFactory(AppModule module, Provider<TechWorkRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesMapStateControllerFactory create(AppModule module,
      Provider<TechWorkRepositoryImpl> provider) {
    return new ProvidesMapStateControllerFactory(module, provider);
  }

  public static MapStateController provideWithModule(AppModule module,
      Provider<TechWorkRepositoryImpl> provider) {
    // The upstream get() runs once for each call of this method.
    return provideInstance(module, provider.get());
  }

  public static MapStateController provideInstance(AppModule module,
      TechWorkRepositoryImpl provider) {
    // The value returned by bindMessageRepository is not used.
    module.bindMessageRepository(provider);
    // If the upstream provider yielded null, this throws a NullPointerException with the message
    // rather than returning null.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MapStateController get() {
    return provideWithModule(module, provider);
  }
}
