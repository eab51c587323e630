// Stand-in for com.yandex.metrica.YandexMetrica of the AppMetrica SDK. The served SDK (3.8.0)
// refuses the project's placeholder API key at activation, and with a key it would send the
// reports to Yandex. Like the SDK, which keeps reported events in its local store until it sends
// them in a batch, the stand-in keeps each event (name and attributes) in a queue in the order
// reported; it never sends it. Errors and profiles are taken and kept nowhere. queuedEvents() is
// the stand-in's own, for a test to read the queue.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.profile.UserProfile;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {
    private static final List<Map.Entry<String, Map<String, Object>>> QUEUE = new ArrayList<>();

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, Collections.emptyMap());
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        synchronized (QUEUE) {
            QUEUE.add(new AbstractMap.SimpleImmutableEntry<>(eventName, new HashMap<>(attributes)));
        }
    }

    /** The events reported so far, oldest first: name to attributes (stand-in only). */
    public static List<Map.Entry<String, Map<String, Object>>> queuedEvents() {
        synchronized (QUEUE) {
            return new ArrayList<>(QUEUE);
        }
    }

    public static void reportError(String message, Throwable error) {
    }

    public static void reportUserProfile(UserProfile profile) {
    }

    public static void setUserProfileID(String profileId) {
    }
}
