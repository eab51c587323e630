/*
 * Turns a TimeSlotDatabaseRepositoryImpl from an upstream Provider into a TimeSlotRepository. It
 * passes the instance to AppModule.bindCountersRepository and then returns that same instance as
 * the interface type. get() goes through provideWithModule and then provideInstance, so the
 * upstream provider is called again on every request.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository;

public final class ProvidesDaoFactory implements Provider<TimeSlotRepository> {
  private final AppModule module;

  /**
   * Source of the concrete repository; its get() runs once per call to this factory's get().
   */
  private final Provider<TimeSlotDatabaseRepositoryImpl> provider;

  public ProvidesDaoFactory(AppModule module, Provider<TimeSlotDatabaseRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesDaoFactory create(AppModule module,
      Provider<TimeSlotDatabaseRepositoryImpl> provider) {
    return new ProvidesDaoFactory(module, provider);
  }

  public static TimeSlotRepository provideWithModule(AppModule module,
      Provider<TimeSlotDatabaseRepositoryImpl> provider) {
    // provider.get() is resolved here, so provideInstance only ever sees a concrete object.
    return provideInstance(module, provider.get());
  }

  public static TimeSlotRepository provideInstance(AppModule module,
      TimeSlotDatabaseRepositoryImpl provider) {
    // The result of bindCountersRepository is not used; the caller gets back the argument itself.
    module.bindCountersRepository(provider);
    // A null from the upstream provider fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimeSlotRepository get() {
    return provideWithModule(module, provider);
  }
}
