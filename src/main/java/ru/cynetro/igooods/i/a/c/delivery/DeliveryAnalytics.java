/*
 * Declares the delivery-screen tracking calls: an entered address, a cart view, a chosen
 * ShopAction, and an address selection with its input mode and ProfileKind.
 */
package ru.cynetro.igooods.i.a.c.delivery;

import ru.cynetro.igooods.action.AddressInputMode;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.model.delivery.ShopAction;

public interface DeliveryAnalytics {
    void trackAddress(Address address);

    void trackCartView();

    void trackDeliveryType(ShopAction shopAction);

    void trackSelectAddress(AddressInputMode addressInputMode, ProfileKind profileKind);
}
