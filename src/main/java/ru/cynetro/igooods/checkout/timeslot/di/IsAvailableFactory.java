/*
 * Provider of the module's availability flag, boxed as Boolean; get(), provideInstance() and the
 * proxy all delegate down to TimeSlotModule.isAvailable().
 */
package ru.cynetro.igooods.checkout.timeslot.di;

import javax.inject.Provider;

public final class IsAvailableFactory implements Provider<Boolean> {
    private final TimeSlotModule module;

    public IsAvailableFactory(TimeSlotModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return provideInstance(module);
    }

    public static IsAvailableFactory create(TimeSlotModule module) {
        return new IsAvailableFactory(module);
    }

    public static Boolean provideInstance(TimeSlotModule instance) {
        return proxyProvideIsAvailable(instance);
    }

    /**
     * No null check is needed because a primitive boolean is returned and boxed by the caller.
     */
    public static boolean proxyProvideIsAvailable(TimeSlotModule instance) {
        return instance.isAvailable();
    }
}
