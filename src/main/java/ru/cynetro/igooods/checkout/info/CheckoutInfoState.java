/*
 * Read-only access to the info items the fragment passes to its adapter.
 */
package ru.cynetro.igooods.checkout.info;

import java.util.List;

import ru.cynetro.igooods.ui.checkout.info.adapter.CheckoutInfoData;

public interface CheckoutInfoState {
    List<CheckoutInfoData> getItems();
}
