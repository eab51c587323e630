/*
 * Gson target type Map<String, ? extends Object>, used to parse parcelable JSON into maps.
 */
package ru.cynetro.igooods.ui.flutter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ParcelMapTypeToken extends TypeToken<Map<String, ? extends Object>> {
    ParcelMapTypeToken() {
    }
}
