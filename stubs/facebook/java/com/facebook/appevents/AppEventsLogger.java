// Stand-in for com.facebook.appevents.AppEventsLogger of the Facebook SDK. The served facebook-core
// (5.15.3) won't log before the SDK is initialized with the app's Facebook application id, which
// the project doesn't ship: purchases and events are taken and reported nowhere.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
    }
}
