package ru.cynetro.igooods.util;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.network.EndpointConfig;
import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Picture paths from the server may be relative to its host: these prefix them with the host of
 * the current endpoint (the endpoint without "/api/"). Absolute URLs and null pass unchanged.
 */
public final class AbsoluteUrls {

    private AbsoluteUrls() {
    }

    public static String toAbsoluteUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return host() + path;
    }

    /** As toAbsoluteUrl, with exactly one slash between the host and the path. */
    public static String toAbsoluteUrlWithSlash(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return host() + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static String host() {
        String endpoint = EndpointConfig.Companion.create(new PreferencesHelper(App.getInstance()).getEndpoint());
        return endpoint.replace(EndpointConfig.API, "");
    }
}
