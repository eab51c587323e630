// Stand-in for com.onesignal.OSNotification of the OneSignal 3 SDK (see OneSignal.java): a
// notification and its payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
