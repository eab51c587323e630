package ru.cynetro.igooods.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The JSON setup shared by the server client and the error parsers.
 */
public final class JsonConverters {
    /**
     * Dates travel as ISO 8601 with the zone offset, e.g. 2020-05-14T10:00:00+03:00.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private JsonConverters() {
    }

    public static Gson createGson() {
        return new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    }

    /**
     * A multipart text part.
     */
    public static RequestBody toPlainTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
