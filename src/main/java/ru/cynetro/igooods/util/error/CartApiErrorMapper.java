/*
 * Turns a failed cart request into a CartApiException. For an HttpException the body text is
 * parsed twice: with Gson into ApiError2, and with JSONObject to find an optional "data" object,
 * which is parsed into CartApiErrorData and attached. Any other throwable, and any failure while
 * reading or parsing, yields an exception built from a fixed ApiError2 carrying code 1 and the
 * common request error text.
 */
package ru.cynetro.igooods.util.error;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

import ru.cynetro.igooods.api.ApiError2;
import ru.cynetro.igooods.api.CartApiErrorData;
import ru.cynetro.igooods.api.CartApiException;
import ru.cynetro.igooods.util.ErrorMessages;
import ru.cynetro.igooods.util.JsonConverters;

/**
 * Маппер для преобразования ошибок в CartApiException
 */
public final class CartApiErrorMapper {

    /**
     * Преобразует ошибку в CartApiException
     */
    public static final CartApiException toCartApiError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            ResponseBody errorBody = exception.response().errorBody();
            Gson gson = JsonConverters.createGson();
            try {
                // The body can only be read once, so its text is kept and reused by both parsers.
                // A null errorBody throws here and lands in the catch, giving the generic result.
                String errorResponse = errorBody.string();
                ApiError2 apiError2 = gson.fromJson(errorResponse, ApiError2.class);
                CartApiException ordersApiError = new CartApiException(apiError2, null);
                JSONObject jsonObject = new JSONObject(errorResponse);
                // Without a "data" key the exception keeps the null cart data passed to its
                // constructor.
                if (jsonObject.has("data")) {
                    String data = jsonObject.getJSONObject("data").toString();
                    Intrinsics.checkNotNullExpressionValue(data, "jso.getJSONObject(\"data\").toString()");
                    CartApiErrorData cartApiErrorData = gson.fromJson(data, CartApiErrorData.class);
                    ordersApiError.setCartApiErrorData(cartApiErrorData);
                }
                return ordersApiError;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The getters return code 1 and ErrorMessages.REQUEST_COMMON_ERROR regardless of what the
        // setters store.
        ApiError2 apiError2 = new ApiError2() {
            @Override
            public int getCode() {
                return 1;
            }

            @Override
            public String getError() {
                String error = ErrorMessages.REQUEST_COMMON_ERROR;
                Intrinsics.checkNotNullExpressionValue(error, "REQUEST_COMMON_ERROR");
                return error;
            }

            @Override
            public void setCode(int code) {
                super.setCode(code);
            }

            @Override
            public void setError(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                super.setError(value);
            }
        };
        return new CartApiException(apiError2, null);
    }
}
