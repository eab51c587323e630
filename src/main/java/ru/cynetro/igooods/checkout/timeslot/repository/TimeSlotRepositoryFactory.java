/*
 * Builds a TimeSlotRepositoryImpl from three providers: the checkout model, the cart repository
 * and the time slot arguments. get delegates to newInstance, which takes one value from each
 * provider at that moment, so every get returns a new repository built from what the providers
 * supply then. create is a static shortcut for the constructor.
 */
package ru.cynetro.igooods.checkout.timeslot.repository;

import javax.inject.Provider;

import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.timeslot2.TimeSlotArgs;

/**
 * It implements the raw Provider type, so a caller holding it as a plain Provider sees get return
 * Object; the override narrows the return type to TimeSlotRepositoryImpl.
 */
public final class TimeSlotRepositoryFactory implements Provider {

    private final Provider<CheckoutModel> deliveryInfoRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<TimeSlotArgs> timeSlotArgsProvider;

    public TimeSlotRepositoryFactory(
            final Provider<CheckoutModel> deliveryInfoRepositoryProvider,
            final Provider<CartRepository> cartRepositoryProvider,
            final Provider<TimeSlotArgs> timeSlotArgsProvider) {
        this.deliveryInfoRepositoryProvider = deliveryInfoRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.timeSlotArgsProvider = timeSlotArgsProvider;
    }

    public static TimeSlotRepositoryFactory create(
            final Provider<CheckoutModel> deliveryInfoRepositoryProvider,
            final Provider<CartRepository> cartRepositoryProvider,
            final Provider<TimeSlotArgs> timeSlotArgsProvider) {
        return new TimeSlotRepositoryFactory(deliveryInfoRepositoryProvider, cartRepositoryProvider, timeSlotArgsProvider);
    }

    public static TimeSlotRepositoryImpl newInstance(
            final Provider<CheckoutModel> deliveryInfoRepositoryProvider,
            final Provider<CartRepository> cartRepositoryProvider,
            final Provider<TimeSlotArgs> timeSlotArgsProvider) {
        // The values must go in as checkout model, cart repository, then arguments, the order the
        // repository's constructor takes.
        return new TimeSlotRepositoryImpl(deliveryInfoRepositoryProvider.get(), cartRepositoryProvider.get(), timeSlotArgsProvider.get());
    }

    @Override
    public TimeSlotRepositoryImpl get() {
        return newInstance(deliveryInfoRepositoryProvider, cartRepositoryProvider, timeSlotArgsProvider);
    }
}
