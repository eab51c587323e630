package ru.cynetro.igooods.checkout.timeslot.repository;

import g.a.a_2;

import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.timeslot2.TimeSlotArgs;

/**
 * Each get builds a separate repository, so the cache and selected position are never shared
 * between instances.
 */
public final class TimeSlotRepositoryFactory implements a_2 {

    private final a_2<CheckoutModel> deliveryInfoRepositoryProvider;
    private final a_2<CartRepository> cartRepositoryProvider;
    private final a_2<TimeSlotArgs> timeSlotArgsProvider;

    public TimeSlotRepositoryFactory(
            final a_2<CheckoutModel> deliveryInfoRepositoryProvider,
            final a_2<CartRepository> cartRepositoryProvider,
            final a_2<TimeSlotArgs> timeSlotArgsProvider) {
        this.deliveryInfoRepositoryProvider = deliveryInfoRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.timeSlotArgsProvider = timeSlotArgsProvider;
    }

    public static TimeSlotRepositoryFactory create(
            final a_2<CheckoutModel> deliveryInfoRepositoryProvider,
            final a_2<CartRepository> cartRepositoryProvider,
            final a_2<TimeSlotArgs> timeSlotArgsProvider) {
        return new TimeSlotRepositoryFactory(deliveryInfoRepositoryProvider, cartRepositoryProvider, timeSlotArgsProvider);
    }

    /**
     * Reads all three providers right away, once per repository built.
     */
    public static TimeSlotRepositoryImpl newInstance(
            final a_2<CheckoutModel> deliveryInfoRepositoryProvider,
            final a_2<CartRepository> cartRepositoryProvider,
            final a_2<TimeSlotArgs> timeSlotArgsProvider) {
        return new TimeSlotRepositoryImpl(deliveryInfoRepositoryProvider.get(), cartRepositoryProvider.get(), timeSlotArgsProvider.get());
    }

    @Override
    public TimeSlotRepositoryImpl get() {
        return newInstance(deliveryInfoRepositoryProvider, cartRepositoryProvider, timeSlotArgsProvider);
    }
}
