/*
 * Reads the time slot currently held by the checkout model on each call; this is the value
 * SetDeliveryInfoUseCase writes through setTimeSlot.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.address3.CheckoutModel;

public final class GetDeliveryInfoUseCase {
    private final CheckoutModel deliveryInfoRepository;

    public GetDeliveryInfoUseCase(CheckoutModel deliveryInfo) {
        Intrinsics.checkNotNullParameter(deliveryInfo, "deliveryInfoRepository");
        this.deliveryInfoRepository = deliveryInfo;
    }

    public final TimeSlot invoke() {
        return deliveryInfoRepository.getTimeSlot();
    }
}
