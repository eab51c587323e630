package ru.cynetro.igooods.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's id for the server (device registration, push tokens, logout). It is made once,
 * from the device's ANDROID_ID when there is one, otherwise at random, and then kept in the app's
 * preferences, so every factory on the device gives the same id until the app data is cleared.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";

    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getApplicationContext()
                            .getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String stored = prefs.getString(PREFS_DEVICE_ID, null);
                    if (stored != null) {
                        uuid = UUID.fromString(stored);
                    } else {
                        uuid = createUuid(context);
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    private static UUID createUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        }
        return UUID.randomUUID();
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
