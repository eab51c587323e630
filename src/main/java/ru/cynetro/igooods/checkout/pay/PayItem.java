/*
 * Copies the title from CheckoutPayData at construction and exposes it through PayTitled. No other
 * payment data is kept.
 */
package ru.cynetro.igooods.checkout.pay;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.adapter.model.CheckoutPayData;

public final class PayItem implements PayTitled {
    private final String title;

    public PayItem(CheckoutPayData payData) {
        Intrinsics.checkNotNullParameter(payData, "payData");
        this.title = payData.getTitle();
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
