/*
 * Builds a display string from the address the checkout model returns from getSelectedDay, passing
 * false for both formatting flags of buildAddressParts.
 */
package ru.cynetro.igooods.i.delivery;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address3.AddressFormatterKt;
import ru.cynetro.igooods.address3.CheckoutModel;

public final class DeliveryInfoFormatter {

    public DeliveryInfoFormatter(CheckoutModel deliveryInfoRepository) {
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        this.deliveryInfoRepository = deliveryInfoRepository;
    }

    public final String formatDeliveryInfo() {
        Address address = deliveryInfoRepository.getSelectedDay();
        // When no address is selected this check throws, so callers must only call the method once
        // an address is set.
        Intrinsics.checkNotNull(address);
        return AddressFormatterKt.buildAddressParts(address, false, false);
    }

    private final CheckoutModel deliveryInfoRepository;
}
