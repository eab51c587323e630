/*
 * Declares the injection entry point for OnlinePaymentActivity.
 */
package ru.cynetro.igooods.di.onlinepayment;

import ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentActivity;

public interface OnlinePaymentComponent {
    void inject(OnlinePaymentActivity activity);
}
