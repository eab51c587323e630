/*
 * Navigation contract for the map screen: shop selection, out-of-delivery request and address
 * editing, each for a given address.
 */
package ru.cynetro.igooods.ui.map.navigation;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.ProfileKind;

public interface MapNavigator {
    void openSelectShop(Address address);

    void openDeliveryOutOfArea(Address address);

    void openEditAddress(Address address, ProfileKind selectAddressFrom);
}
