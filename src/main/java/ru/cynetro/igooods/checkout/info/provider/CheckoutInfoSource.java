/*
 * Contract for anything that supplies the ordered list of checkout information entries to display.
 */
package ru.cynetro.igooods.checkout.info.provider;

import java.util.List;

import ru.cynetro.igooods.ui.checkout.info.adapter.CheckoutInfoData;

public interface CheckoutInfoSource {

    List<CheckoutInfoData> getItems();
}
