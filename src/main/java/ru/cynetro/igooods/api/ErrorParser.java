/*
 * Turns a failed order update into a user-facing message. It reads the error body of a Retrofit
 * HttpException as JSON through the project's Gson, and falls back to the common request error
 * wherever no message can be obtained.
 */
package ru.cynetro.igooods.api;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import ru.cynetro.igooods.util.ErrorMessages;
import ru.cynetro.igooods.util.JsonConverters;

public final class ErrorParser {
    /**
     * Returns ErrorMessages.REQUEST_COMMON_ERROR, throwing if that constant is null, so callers
     * never receive null from this class.
     */
    private static final String getDefaultError() {
        String REQUEST_COMMON_ERROR = ErrorMessages.REQUEST_COMMON_ERROR;
        Intrinsics.checkNotNullExpressionValue(REQUEST_COMMON_ERROR, "REQUEST_COMMON_ERROR");
        return REQUEST_COMMON_ERROR;
    }

    public static final String parseUpdateOrderError(Throwable throwable) {
        // Only an HttpException carries a response body; any other throwable, including null, gets
        // the default message.
        if (throwable instanceof retrofit2.HttpException) {
            ResponseBody errorBody = ((retrofit2.HttpException) throwable).response().errorBody();
            com.google.gson.Gson gson = JsonConverters.createGson();
            String str;
            try {
                // A null error body throws here, and the catch below turns that into the default
                // message.
                Intrinsics.checkNotNull(errorBody);
                // The body is read as a string and parsed as UpdateOrderError; malformed JSON
                // throws into the catch.
                UpdateOrderError updateOrderError = gson.fromJson(errorBody.string(), UpdateOrderError.class);
                str = null;
                if (updateOrderError != null) {
                    UpdateOrderBase error = updateOrderError.getError();
                    if (error != null) {
                        str = error.getError();
                    }
                }
                // A null at any level (parse result, error object, or message) ends in the default
                // message.
                if (str == null) {
                    str = getDefaultError();
                }
            } catch (Exception e) {
                str = getDefaultError();
            }
            return str;
        }
        return getDefaultError();
    }

}
