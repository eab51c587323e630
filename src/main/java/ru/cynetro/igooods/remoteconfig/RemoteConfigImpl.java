package ru.cynetro.igooods.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Serves the values that the app ships in its defaults resource (the remote-config defaults
 * format: defaultsMap, entry, key, value). A value can be set in their place through a setting:
 * the preference file "remote_config" (same keys), or else the system property
 * "igooods.remote_config." + key. The start command and the tests point "geocoder_base_url" at
 * this machine that way. No remote configuration service is reachable, so a fetch only records
 * its time in PreferencesHelper and the values stay as above.
 */
public final class RemoteConfigImpl implements RemoteConfig {
    public static final String PREFERENCES_NAME = "remote_config";
    public static final String SYSTEM_PROPERTY_PREFIX = "igooods.remote_config.";
    private static final long CACHE_EXPIRATION_MILLIS = TimeUnit.HOURS.toMillis(12);

    private final SharedPreferences settings;
    private final PreferencesHelper storage;
    private final Map<String, String> defaults;

    /**
     * @param defaultsResId the xml resource with the shipped defaults, or 0 for none
     */
    public RemoteConfigImpl(Context context, int defaultsResId, PreferencesHelper storage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.storage = storage;
        this.defaults = defaultsResId == 0 ? new HashMap<>() : readDefaults(context, defaultsResId);
    }

    @Override
    public Completable fetch(boolean force) {
        return Completable.defer(() -> {
            long now = System.currentTimeMillis();
            if (force || now - storage.getLastFetchTimeRemoteConfig() > CACHE_EXPIRATION_MILLIS) {
                storage.setLastFetchTimeRemoteConfig(now);
            }
            return Completable.complete();
        });
    }

    @Override
    public Completable fetchConfig() {
        return fetch(true);
    }

    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String value = settings.getString(key, null);
        if (value == null) {
            value = System.getProperty(SYSTEM_PROPERTY_PREFIX + key);
        }
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    @Override
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Map<String, String> readDefaults(Context context, int resId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            values.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the remote config defaults", e);
        }
        return values;
    }
}
