// Stand-in for com.yandex.metrica.push.firebase.MetricaMessagingService of the AppMetrica Push SDK
// (not served by Maven Central): processPush takes the message and reports nothing.
package com.yandex.metrica.push.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class MetricaMessagingService {
    public void processPush(Context context, RemoteMessage message) {
    }
}
