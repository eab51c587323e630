package ru.cynetro.igooods.checkout.address2;

import ru.cynetro.igooods.checkout.delivery.CheckoutAddressViewState;

/**
 * What the address sheet's redraw reads, built by AddressStateFactory; apart from CheckoutAddressViewState.
 */
public interface CheckoutState extends AddressSheetState {
}
