// Stand-in for com.yandex.metrica.YandexMetrica of the AppMetrica SDK. The served SDK (3.8.0)
// refuses the project's placeholder API key at activation, and with a key it would send the
// reports to Yandex: events, errors and profiles are taken and reported nowhere.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.profile.UserProfile;

import java.util.Map;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
    }

    public static void reportError(String message, Throwable error) {
    }

    public static void reportUserProfile(UserProfile profile) {
    }

    public static void setUserProfileID(String profileId) {
    }
}
