/*
 * Gson target type Map<String, ? extends Object>, used when parsing parcelable JSON back into a
 * map.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ObjectMapTypeToken extends TypeToken<Map<String, ? extends Object>> {
    ObjectMapTypeToken() {
    }
}
