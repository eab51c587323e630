// Stand-in for com.onesignal.NotificationExtenderService of the OneSignal 3 SDK (see
// OneSignal.java): the service that a push is handed to before it is shown. No push arrives here,
// so nothing is shown: displayNotification keeps the settings it was given.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {
    private OverrideSettings lastSettings;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult result);

    protected final void displayNotification(OverrideSettings settings) {
        this.lastSettings = settings;
    }

    protected final OverrideSettings getLastSettings() {
        return lastSettings;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }
}
