// Stand-in for com.google.android.gms.wallet.PaymentDataRequest of Google Play services Wallet (not
// served by Maven Central at the versions tried): the request as JSON text.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
