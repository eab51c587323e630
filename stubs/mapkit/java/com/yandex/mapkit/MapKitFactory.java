// Stand-in for com.yandex.mapkit.MapKitFactory of the Yandex MapKit SDK (not served by Maven
// Central): takes the API key, initializes the SDK once and hands out its MapKit instance.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    /**
     * Must come before initialize.
     */
    public static void setApiKey(String key) {
        if (instance != null) {
            throw new AssertionError("setApiKey() should be called before initialize()!");
        }
        apiKey = key;
    }

    public static void initialize(Context context) {
        if (apiKey == null) {
            throw new AssertionError("You need to set the API key before using MapKit!");
        }
        if (instance == null) {
            instance = new MapKit();
        }
    }

    public static MapKit getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("You should call initialize() before getInstance()");
        }
        return instance;
    }
}
