/*
 * Gson type token for Map<String, ? extends Object>, used to register MapNumTypeAdapter.
 */
package ru.cynetro.igooods.ui.flutter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class BundleMapTypeToken extends TypeToken<Map<String, ? extends Object>> {
    BundleMapTypeToken() {
    }
}
