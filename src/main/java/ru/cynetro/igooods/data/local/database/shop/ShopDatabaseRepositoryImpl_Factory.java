/*
 * Dependency-injection provider for ShopDatabaseRepositoryImpl: each get() builds a new repository
 * from the DatabaseRepository its Provider returns, so instances are not shared unless a caller
 * keeps one. create wraps a Provider in a factory; provideInstance resolves the Provider and then
 * constructs, while newShopDatabaseRepositoryImpl constructs from a DatabaseRepository it is given
 * directly.
 */
package ru.cynetro.igooods.data.local.database.shop;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

public final class ShopDatabaseRepositoryImpl_Factory implements Provider<ShopDatabaseRepositoryImpl> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public ShopDatabaseRepositoryImpl_Factory(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public ShopDatabaseRepositoryImpl get() {
    return provideInstance(databaseRepositoryProvider);
  }

  public static ShopDatabaseRepositoryImpl provideInstance(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new ShopDatabaseRepositoryImpl(databaseRepositoryProvider.get());
  }

  public static ShopDatabaseRepositoryImpl_Factory create(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new ShopDatabaseRepositoryImpl_Factory(databaseRepositoryProvider);
  }

  public static ShopDatabaseRepositoryImpl newShopDatabaseRepositoryImpl(
      DatabaseRepository databaseRepository) {
    return new ShopDatabaseRepositoryImpl(databaseRepository);
  }
}
