/*
 * Pairs a required ApiError2 with optional, replaceable CartApiErrorData, and publishes integer
 * error codes as constants. The class does not extend Throwable, so instances are passed around as
 * values rather than thrown. The Companion object holds no state and only exists as a single
 * static instance.
 */
package ru.cynetro.igooods.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CartApiException {

    private final ApiError2 apiError;
    private CartApiErrorData cartApiErrorData;

    public CartApiException(ApiError2 apiError, CartApiErrorData cartApiErrorData) {
        // A null apiError fails here, with the exception naming "apiError"; cartApiErrorData may
        // be null and can be swapped later through the setter.
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        this.apiError = apiError;
        this.cartApiErrorData = cartApiErrorData;
    }

    public ApiError2 getApiError() {
        return apiError;
    }

    public CartApiErrorData getCartApiErrorData() {
        return cartApiErrorData;
    }

    public void setCartApiErrorData(CartApiErrorData cartApiErrorData) {
        this.cartApiErrorData = cartApiErrorData;
    }

    /**
     * These codes sit in the 1400 range, except 1101 and 1488; nothing shown here compares them
     * against a value.
     */
    public static final int CODE_OUT_OF_DELIVERY_AREA = 1401;
    public static final int CODE_DELIVERY_TIME_NOT_AVAILABLE = 1402;
    public static final int CODE_NEED_CONFIRM_PHONE = 1403;
    public static final int CODE_NEED_UPDATE_CART = 1404;
    public static final int CODE_WRONG_PROMO = 1405;
    public static final int CODE_ALREADY_REGISTERED = 1406;
    public static final int CODE_ENTER_CARD_DATA = 1101;
    public static final int CODE_UNAVAILABLE_PAYMENT_TYPE = 1488;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * This public constructor only delegates to the private one, so the static field above is
         * the way a Companion gets built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
