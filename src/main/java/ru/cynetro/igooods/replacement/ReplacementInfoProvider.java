/*
 * Single-method source of the CheckoutDataInfo that ReplacementView.showState receives.
 */
package ru.cynetro.igooods.replacement;

import ru.cynetro.igooods.checkout.model.replacement.CheckoutDataInfo;

public interface ReplacementInfoProvider {
    public CheckoutDataInfo getInfo();
}
