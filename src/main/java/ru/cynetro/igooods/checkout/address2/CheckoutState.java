package ru.cynetro.igooods.checkout.address2;

import ru.cynetro.igooods.checkout.delivery.CheckoutAddressViewState;

/**
 * Adds no members; it narrows CheckoutAddressViewState to the type redraw takes.
 */
public interface CheckoutState extends CheckoutAddressViewState {
}
