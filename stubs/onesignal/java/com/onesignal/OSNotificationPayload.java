// Stand-in for com.onesignal.OSNotificationPayload of the OneSignal 3 SDK (see OneSignal.java):
// the parts of a push that the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
    public String launchURL;
}
