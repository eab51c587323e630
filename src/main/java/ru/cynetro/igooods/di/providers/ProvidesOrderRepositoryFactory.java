/*
 * Exposes an OrderDatabaseRepositoryImpl from an upstream Provider as an OrderRepository. Each
 * get() fetches the concrete object, calls AppModule.bindLocalCartRepository with it, checks it
 * for null, and returns that same object under the interface type. No state is kept apart from the
 * module and the provider, so the factory adds no caching of its own.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.local.database.order2.OrderDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.order2.OrderRepository;

public final class ProvidesOrderRepositoryFactory implements Provider<OrderRepository> {
  private final AppModule module;

  private final Provider<OrderDatabaseRepositoryImpl> provider;

  public ProvidesOrderRepositoryFactory(AppModule module,
      Provider<OrderDatabaseRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesOrderRepositoryFactory create(AppModule module,
      Provider<OrderDatabaseRepositoryImpl> provider) {
    return new ProvidesOrderRepositoryFactory(module, provider);
  }

  public static OrderRepository provideWithModule(AppModule module,
      Provider<OrderDatabaseRepositoryImpl> provider) {
    // The concrete repository is fetched here and passed by value, so provideInstance can also be
    // called directly with an existing object.
    return provideInstance(module, provider.get());
  }

  public static OrderRepository provideInstance(AppModule module,
      OrderDatabaseRepositoryImpl provider) {
    // The result of bindLocalCartRepository is dropped; the argument flows through unchanged.
    module.bindLocalCartRepository(provider);
    // A NullPointerException with this message is thrown if the argument is null.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderRepository get() {
    return provideWithModule(module, provider);
  }
}
