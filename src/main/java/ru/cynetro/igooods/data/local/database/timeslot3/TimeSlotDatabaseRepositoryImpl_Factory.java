/*
 * Dependency-injection provider for TimeSlotDatabaseRepositoryImpl: each get() builds a new
 * repository from the DatabaseRepository its Provider returns, so instances are not shared unless
 * a caller keeps one. create wraps a Provider in a factory; provideInstance resolves the Provider
 * and then constructs, while newTimeSlotDatabaseRepositoryImpl constructs from a
 * DatabaseRepository it is given directly.
 */
package ru.cynetro.igooods.data.local.database.timeslot3;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

public final class TimeSlotDatabaseRepositoryImpl_Factory implements Provider<TimeSlotDatabaseRepositoryImpl> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public TimeSlotDatabaseRepositoryImpl_Factory(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public TimeSlotDatabaseRepositoryImpl get() {
    return provideInstance(databaseRepositoryProvider);
  }

  public static TimeSlotDatabaseRepositoryImpl provideInstance(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new TimeSlotDatabaseRepositoryImpl(databaseRepositoryProvider.get());
  }

  public static TimeSlotDatabaseRepositoryImpl_Factory create(
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new TimeSlotDatabaseRepositoryImpl_Factory(databaseRepositoryProvider);
  }

  public static TimeSlotDatabaseRepositoryImpl newTimeSlotDatabaseRepositoryImpl(
      DatabaseRepository databaseRepository) {
    return new TimeSlotDatabaseRepositoryImpl(databaseRepository);
  }
}
