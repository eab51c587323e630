/*
 * Bridges AppModule.provideTimeSlotStore and Dagger's Factory. Each get() pulls a value from the
 * TimeSlotStoreImpl provider and passes it through the module, and this class caches nothing, so
 * whether callers share one store depends on the provider and the module.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.timeslot.TimeSlotStoreImpl;

/**
 * Serves TimeSlotStore from AppModule.provideTimeSlotStore, taking TimeSlotStoreImpl from the injected provider on every get().
 */
public final class AppModule_ProvideTimeSlotStoreFactory implements Factory<TimeSlotStore> {
    private final AppModule module;
    private final Provider<TimeSlotStoreImpl> timeSlotStoreImplProvider;

    public AppModule_ProvideTimeSlotStoreFactory(AppModule module, Provider<TimeSlotStoreImpl> timeSlotStoreImplProvider) {
        this.module = module;
        this.timeSlotStoreImplProvider = timeSlotStoreImplProvider;
    }

    @Override
    public TimeSlotStore get() {
        return provideTimeSlotStore(module, timeSlotStoreImplProvider.get());
    }

    public static AppModule_ProvideTimeSlotStoreFactory create(AppModule module, Provider<TimeSlotStoreImpl> timeSlotStoreImplProvider) {
        return new AppModule_ProvideTimeSlotStoreFactory(module, timeSlotStoreImplProvider);
    }

    /**
     * Static, so it runs without a factory instance; the module's return value is null-checked,
     * and a null raises NullPointerException with the given message.
     */
    public static TimeSlotStore provideTimeSlotStore(AppModule instance, TimeSlotStoreImpl timeSlotStoreImpl) {
        return Preconditions.checkNotNull(instance.provideTimeSlotStore(timeSlotStoreImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
