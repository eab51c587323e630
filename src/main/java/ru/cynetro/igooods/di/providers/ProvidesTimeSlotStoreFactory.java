/*
 * Turns a TimeSlotStoreImpl from an upstream Provider into a TimeSlotStore. The instance is passed
 * to AppModule.bindHistoryRepository, null-checked, and returned unchanged. Every get() asks the
 * upstream provider again, because nothing is cached in this factory.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.timeslot.TimeSlotStoreImpl;

public final class ProvidesTimeSlotStoreFactory implements Provider<TimeSlotStore> {
  private final AppModule module;

  private final Provider<TimeSlotStoreImpl> provider;

  public ProvidesTimeSlotStoreFactory(AppModule module, Provider<TimeSlotStoreImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesTimeSlotStoreFactory create(AppModule module,
      Provider<TimeSlotStoreImpl> provider) {
    return new ProvidesTimeSlotStoreFactory(module, provider);
  }

  public static TimeSlotStore provideWithModule(AppModule module,
      Provider<TimeSlotStoreImpl> provider) {
    return provideInstance(module, provider.get());
  }

  public static TimeSlotStore provideInstance(AppModule module, TimeSlotStoreImpl provider) {
    // bindHistoryRepository's result is not used; the returned object is the argument.
    module.bindHistoryRepository(provider);
    // A null argument raises a NullPointerException with this message.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TimeSlotStore get() {
    // Runs the full static chain on each call.
    return provideWithModule(module, provider);
  }
}
