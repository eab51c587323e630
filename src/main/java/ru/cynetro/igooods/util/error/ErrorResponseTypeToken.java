/*
 * Gson type token used to parse error bodies into ApiError.
 */
package ru.cynetro.igooods.util.error;

import com.google.gson.reflect.TypeToken;

import ru.cynetro.igooods.api.ApiError;

public final class ErrorResponseTypeToken extends TypeToken<ApiError> {
    ErrorResponseTypeToken() { }
}
