package ru.cynetro.igooods.data.local.database.order2;

import g.a.a_2;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

/**
 * Every get builds a new repository from the provider's current DatabaseRepository. No instance is
 * cached between calls.
 */
public final class OrderDatabaseRepositoryImpl_Factory implements a_2<OrderDatabaseRepositoryImpl> {
  private final a_2<DatabaseRepository> databaseRepositoryProvider;

  public OrderDatabaseRepositoryImpl_Factory(a_2<DatabaseRepository> databaseRepositoryProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public OrderDatabaseRepositoryImpl get() {
    return provideInstance(databaseRepositoryProvider);
  }

  public static OrderDatabaseRepositoryImpl provideInstance(
      a_2<DatabaseRepository> databaseRepositoryProvider) {
    return new OrderDatabaseRepositoryImpl(databaseRepositoryProvider.get());
  }

  public static OrderDatabaseRepositoryImpl_Factory create(
      a_2<DatabaseRepository> databaseRepositoryProvider) {
    return new OrderDatabaseRepositoryImpl_Factory(databaseRepositoryProvider);
  }

  /**
   * Builds a repository from a DatabaseRepository that is already resolved, without going through
   * a provider.
   */
  public static OrderDatabaseRepositoryImpl newOrderDatabaseRepositoryImpl(
      DatabaseRepository databaseRepository) {
    return new OrderDatabaseRepositoryImpl(databaseRepository);
  }
}
