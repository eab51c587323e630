package ru.cynetro.igooods.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The app's JSON set-up for the server API, and plain-text parts for multipart requests. */
public final class JsonConverters {

    private static final MediaType PLAIN_TEXT = MediaType.parse("text/plain");

    private JsonConverters() {
    }

    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    public static RequestBody toPlainTextBody(String text) {
        return RequestBody.create(PLAIN_TEXT, text);
    }
}
