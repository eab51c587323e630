/*
 * Maps any throwable from an API call to an ApiErrorResult. Connectivity is checked first, then an
 * HttpException's error body is parsed with Gson into ApiError. Only a non-blank error text
 * produces HTTP_EXCEPTION; every other path ends in UNKNOWN_EXCEPTION.
 */
package ru.cynetro.igooods.util.error;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import ru.cynetro.igooods.api.ApiError;
import ru.cynetro.igooods.util.NetworkUtils;

public final class ApiErrorConverter {

    public static final ApiErrorConverter INSTANCE = new ApiErrorConverter();

    private ApiErrorConverter() { }

    public final ApiErrorResult convert(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // This check runs before the throwable is looked at, so while offline even an HTTP error
        // is reported as UNAVAILABLE_NETWORK.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable()) {
            return new ApiErrorResult(null, null, ApiErrorType.UNAVAILABLE_NETWORK);
        }
        if (!(throwable instanceof HttpException)) {
            return new ApiErrorResult(null, null, ApiErrorType.UNKNOWN_EXCEPTION);
        }
        ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
        if (errorBody == null) {
            return new ApiErrorResult(null, null, ApiErrorType.UNKNOWN_EXCEPTION);
        }
        Gson gson = new Gson();
        Type type = new ErrorResponseTypeToken().getType();
        ApiError apiError;
        try {
            // string() consumes the OkHttp body. A read or parse failure is replaced by an empty
            // ApiError, which then fails the blank test below.
            apiError = (ApiError) gson.fromJson(errorBody.string(), type);
        } catch (Exception e) {
            apiError = new ApiError(null, null);
        }
        String error = apiError == null ? null : apiError.getError();
        // An error of null or only whitespace, such as "  ", falls back to UNKNOWN_EXCEPTION, and
        // the server code is dropped with it.
        return (error == null || StringsKt.isBlank(error)) ? new ApiErrorResult(null, null, ApiErrorType.UNKNOWN_EXCEPTION) : new ApiErrorResult(apiError.getError(), apiError.getCode(), ApiErrorType.HTTP_EXCEPTION);
    }
}
