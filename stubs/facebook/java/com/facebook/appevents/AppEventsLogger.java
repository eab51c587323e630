// Stand-in for com.facebook.appevents.AppEventsLogger of the Facebook SDK. The served facebook-core
// (5.15.3) won't log before the SDK is initialized with the app's Facebook application id, which
// the project doesn't ship. Like the SDK, which holds logged events in its app event queue until
// a flush uploads them, the stand-in keeps each event's name in a queue in the order logged; it
// never sends it. queuedEvents() is the stand-in's own, for a test to read the queue.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public final class AppEventsLogger {
    private static final List<String> QUEUE = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        synchronized (QUEUE) {
            QUEUE.add(eventName);
        }
    }

    /** The SDK logs a purchase as its standard event fb_mobile_purchase. */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        logEvent("fb_mobile_purchase");
    }

    /** The names of the events logged so far, oldest first (stand-in only). */
    public static List<String> queuedEvents() {
        synchronized (QUEUE) {
            return new ArrayList<>(QUEUE);
        }
    }
}
