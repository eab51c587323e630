// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest of Google Play services Wallet
// (not served by Maven Central at the versions tried): the request as JSON text.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
