/*
 * Adapts AppModule.provideTimeSlotDatabaseRepository to Dagger's Factory contract. get() resolves
 * a TimeSlotDatabaseRepositoryImpl and hands it to the static helper, which calls the module and
 * refuses a null result. Nothing is cached here, so every get() asks both the provider and the
 * module again.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository;

/**
 * Serves TimeSlotRepository from AppModule.provideTimeSlotDatabaseRepository, taking TimeSlotDatabaseRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideTimeSlotDatabaseRepositoryFactory implements Factory<TimeSlotRepository> {
    private final AppModule module;
    private final Provider<TimeSlotDatabaseRepositoryImpl> timeSlotDatabaseRepositoryImplProvider;

    public AppModule_ProvideTimeSlotDatabaseRepositoryFactory(AppModule module, Provider<TimeSlotDatabaseRepositoryImpl> timeSlotDatabaseRepositoryImplProvider) {
        this.module = module;
        this.timeSlotDatabaseRepositoryImplProvider = timeSlotDatabaseRepositoryImplProvider;
    }

    @Override
    public TimeSlotRepository get() {
        // The implementation is resolved before the module runs, so a failure in the provider ends
        // the call before AppModule is touched.
        return provideTimeSlotDatabaseRepository(module, timeSlotDatabaseRepositoryImplProvider.get());
    }

    public static AppModule_ProvideTimeSlotDatabaseRepositoryFactory create(AppModule module, Provider<TimeSlotDatabaseRepositoryImpl> timeSlotDatabaseRepositoryImplProvider) {
        return new AppModule_ProvideTimeSlotDatabaseRepositoryFactory(module, timeSlotDatabaseRepositoryImplProvider);
    }

    /**
     * A null from the module throws NullPointerException with the message below, so a null never
     * reaches the injection site.
     */
    public static TimeSlotRepository provideTimeSlotDatabaseRepository(AppModule instance, TimeSlotDatabaseRepositoryImpl timeSlotDatabaseRepositoryImpl) {
        return Preconditions.checkNotNull(instance.provideTimeSlotDatabaseRepository(timeSlotDatabaseRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
