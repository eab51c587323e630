// Stand-in for com.onesignal.OneSignal of the OneSignal 3 SDK (Maven Central serves 3.13.0, whose
// classes need the old support library; the AndroidX builds the code was written for are not
// served). No OneSignal server is reached, so no push id ever becomes available: the ids handler
// is kept and never called (a test hands ids to it as the SDK would). The builder keeps what it is
// given.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static IdsAvailableHandler idsAvailableHandler;
    private static Builder builder;

    private OneSignal() {
    }

    public static synchronized Builder startInit(Context context) {
        return new Builder(context);
    }

    public static synchronized void idsAvailable(IdsAvailableHandler handler) {
        idsAvailableHandler = handler;
    }

    /** The handler the app gave last, which the SDK would call once the device's ids are known. */
    public static synchronized IdsAvailableHandler getIdsAvailableHandler() {
        return idsAvailableHandler;
    }

    /** The settings of the app's last init, with the handler of opened notifications. */
    public static synchronized Builder getBuilder() {
        return builder;
    }

    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static final class Builder {
        private final Context context;
        private NotificationOpenedHandler notificationOpenedHandler;
        private OSInFocusDisplayOption inFocusDisplayOption = OSInFocusDisplayOption.InAppAlert;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.notificationOpenedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.inFocusDisplayOption = option;
            return this;
        }

        public void init() {
            synchronized (OneSignal.class) {
                OneSignal.builder = this;
            }
        }

        public NotificationOpenedHandler getNotificationOpenedHandler() {
            return notificationOpenedHandler;
        }

        public OSInFocusDisplayOption getInFocusDisplayOption() {
            return inFocusDisplayOption;
        }
    }
}
