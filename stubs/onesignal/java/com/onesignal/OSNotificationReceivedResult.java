// Stand-in for com.onesignal.OSNotificationReceivedResult of the OneSignal 3 SDK (see
// OneSignal.java): the payload of a push that arrived.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
