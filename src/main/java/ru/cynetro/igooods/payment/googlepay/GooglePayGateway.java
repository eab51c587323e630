/*
 * Google Pay contract: check readiness as a Single, start a payment tied to an activity and
 * request code, then read the token from the Intent returned to that activity.
 */
package ru.cynetro.igooods.payment.googlepay;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Single;

public interface GooglePayGateway {
  Companion COMPANION = Companion.INSTANCE;

  Single<Boolean> isReadyToPay();

  void loadPaymentData(Activity paymentActivity, int requestCode, String price);

  String parseToken(Intent data);

  final class Companion {
    static final Companion INSTANCE = new Companion();

    private Companion() {}
  }
}
