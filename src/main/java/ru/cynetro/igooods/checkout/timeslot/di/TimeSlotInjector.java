/*
 * Contract by which a built component supplies a CheckoutCompletedFragment's dependencies.
 */
package ru.cynetro.igooods.checkout.timeslot.di;

import ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedFragment;

public interface TimeSlotInjector {
    void inject(CheckoutCompletedFragment checkoutCompletedFragment);
}
