/*
 * Dependency-injection provider for OrderDatabaseRepositoryImpl: each get() builds a new
 * repository from the DatabaseRepository its Provider returns, so instances are not shared unless
 * a caller keeps one. create wraps a Provider in a factory; provideInstance resolves the Provider
 * and then constructs, while newOrderDatabaseRepositoryImpl constructs from a DatabaseRepository
 * it is given directly.
 */
package ru.cynetro.igooods.data.local.database.order2;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

public final class OrderDatabaseRepositoryImpl_Factory implements Provider<OrderDatabaseRepositoryImpl> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public OrderDatabaseRepositoryImpl_Factory(Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public OrderDatabaseRepositoryImpl get() {
    return provideInstance(databaseRepositoryProvider);
  }

  public static OrderDatabaseRepositoryImpl provideInstance(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new OrderDatabaseRepositoryImpl(databaseRepositoryProvider.get());
  }

  public static OrderDatabaseRepositoryImpl_Factory create(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new OrderDatabaseRepositoryImpl_Factory(databaseRepositoryProvider);
  }

  public static OrderDatabaseRepositoryImpl newOrderDatabaseRepositoryImpl(
      DatabaseRepository databaseRepository) {
    return new OrderDatabaseRepositoryImpl(databaseRepository);
  }
}
