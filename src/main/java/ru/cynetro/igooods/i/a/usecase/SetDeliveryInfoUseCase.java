/*
 * Stores the given time slot in the checkout model, where GetDeliveryInfoUseCase reads it back;
 * the argument is passed on without a null check here.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.address3.CheckoutModel;

public final class SetDeliveryInfoUseCase {
    private final CheckoutModel deliveryInfoRepository;

    public SetDeliveryInfoUseCase(CheckoutModel checkoutModel) {
        Intrinsics.checkNotNullParameter(checkoutModel, "deliveryInfoRepository");
        this.deliveryInfoRepository = checkoutModel;
    }

    public final void invoke(TimeSlot timeSlot) {
        this.deliveryInfoRepository.setTimeSlot(timeSlot);
    }
}
