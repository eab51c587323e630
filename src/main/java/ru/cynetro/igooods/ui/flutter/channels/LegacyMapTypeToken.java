/*
 * Gson type token for Map<String, ? extends Object>, used to register MapNumTypeAdapter in
 * parcelableToMap.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LegacyMapTypeToken extends TypeToken<Map<String, ? extends Object>> {
    LegacyMapTypeToken() {
    }
}
