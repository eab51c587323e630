// Stand-in for com.google.android.gms.wallet.PaymentsClient of Google Play services Wallet (not
// served by Maven Central at the versions tried). Google Pay can't be reached here: isReadyToPay
// answers false, and loadPaymentData fails with an exception saying so.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {
    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new IllegalStateException("Google Pay is not available: the Wallet SDK is a stand-in"));
    }
}
