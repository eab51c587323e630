/*
 * Declares one accessor that gives callers a checkout list wrapper.
 */
package ru.cynetro.igooods.checkout.items;

import ru.cynetro.igooods.checkout.item.CheckoutBaseListWrapper;

public interface ItemsSource {

    CheckoutBaseListWrapper getItems();
}
