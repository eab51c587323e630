package ru.cynetro.igooods.remoteconfig;

import io.reactivex.Completable;

/**
 * The app's remote configuration: string and number values under fixed keys such as
 * "tech_work_screen_config", "info_bottom_sheet_config", "geocoder_base_url" or
 * "cloud_tips_default_value". Values are read on every call, so callers see the latest fetched one.
 */
public interface RemoteConfig {

    /**
     * Refreshes the values. Without force, a fetch made shortly before is reused.
     */
    Completable fetch(boolean force);

    /**
     * Refreshes the values unconditionally.
     */
    Completable fetchConfig();

    /**
     * The value under key, or "" when the key has none.
     */
    String getString(String key);

    /**
     * The value under key as a number, or 0 when the key has none or it is not a number.
     */
    long getLong(String key);

    /**
     * Calls from Java with default arguments: bit 0 of mask set means force takes its default,
     * false.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static Completable fetch(RemoteConfig remoteConfig, boolean force, int mask, Object marker) {
            if ((mask & 1) != 0) {
                force = false;
            }
            return remoteConfig.fetch(force);
        }

        public static Completable fetch$default(RemoteConfig remoteConfig, boolean force, int mask, Object marker) {
            return fetch(remoteConfig, force, mask, marker);
        }
    }
}
