// Stand-in for com.onesignal.OSNotificationOpenResult of the OneSignal 3 SDK (see OneSignal.java):
// the notification that the user opened.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
