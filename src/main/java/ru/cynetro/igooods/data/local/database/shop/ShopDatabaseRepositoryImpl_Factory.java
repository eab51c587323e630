package ru.cynetro.igooods.data.local.database.shop;

import g.a.a_2;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

/**
 * Every get builds a new repository from the provider's current DatabaseRepository. No instance is
 * cached between calls.
 */
public final class ShopDatabaseRepositoryImpl_Factory implements a_2<ShopDatabaseRepositoryImpl> {
  private final a_2<DatabaseRepository> databaseRepositoryProvider;

  public ShopDatabaseRepositoryImpl_Factory(
      a_2<DatabaseRepository> databaseRepositoryProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public ShopDatabaseRepositoryImpl get() {
    return provideInstance(databaseRepositoryProvider);
  }

  public static ShopDatabaseRepositoryImpl provideInstance(
      a_2<DatabaseRepository> databaseRepositoryProvider) {
    return new ShopDatabaseRepositoryImpl(databaseRepositoryProvider.get());
  }

  public static ShopDatabaseRepositoryImpl_Factory create(
      a_2<DatabaseRepository> databaseRepositoryProvider) {
    return new ShopDatabaseRepositoryImpl_Factory(databaseRepositoryProvider);
  }

  /**
   * Builds a repository directly from a DatabaseRepository that is already resolved, bypassing the
   * provider.
   */
  public static ShopDatabaseRepositoryImpl newShopDatabaseRepositoryImpl(
      DatabaseRepository databaseRepository) {
    return new ShopDatabaseRepositoryImpl(databaseRepository);
  }
}
