/*
 * Carries a converted API error and turns it into user-facing text. resolveMessage chooses between
 * the server message, caller-supplied fallbacks and string resources read from the App instance,
 * depending on apiErrorType and ignoreApiMessage. resolveMessage$default fills in omitted
 * arguments. equals, hashCode and toString cover all three fields.
 */
package ru.cynetro.igooods.util.error;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;

public final class ApiErrorResult {
    private final String message;
    private final Integer code;
    private final ApiErrorType apiErrorType;

    public ApiErrorResult(String message, Integer code, ApiErrorType apiErrorType) {
        Intrinsics.checkNotNullParameter(apiErrorType, "apiErrorType");
        this.message = message;
        this.code = code;
        this.apiErrorType = apiErrorType;
    }

    private final String defaultErrorMessage() {
        return App.Companion.getInstance().getString(R.string.default_error_notification);
    }

    private final String networkErrorMessage() {
        return App.Companion.getInstance().getString(R.string.network_error_notification);
    }

    public final Integer getCode() {
        return this.code;
    }

    /**
     * Each set mask bit marks an omitted argument: bit 1 sets ignoreApiMessage to false, bit 2
     * nulls defaultMessage and bit 4 nulls networkMessage. With mask 6 the flag is kept and both
     * strings fall back to resources.
     */
    public static String resolveMessage$default(ApiErrorResult apiErrorResult, boolean ignoreApiMessage, String defaultMessage, String networkMessage, int mask, Object marker) {
        if ((mask & 1) != 0) {
            ignoreApiMessage = false;
        }
        if ((mask & 2) != 0) {
            defaultMessage = null;
        }
        if ((mask & 4) != 0) {
            networkMessage = null;
        }
        return apiErrorResult.resolveMessage(ignoreApiMessage, defaultMessage, networkMessage);
    }

    // With ignoreApiMessage the message returned by the server is not used
    public final String resolveMessage(boolean ignoreApiMessage, String defaultMessage, String networkMessage) {
        // Here HTTP and unknown errors are treated alike, and the server message is never read.
        if (ignoreApiMessage) {
            switch (this.apiErrorType) {
                case HTTP_EXCEPTION:
                case UNKNOWN_EXCEPTION:
                    return defaultMessage == null ? defaultErrorMessage() : defaultMessage;
                case UNAVAILABLE_NETWORK:
                    return networkMessage == null ? networkErrorMessage() : networkMessage;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        switch (this.apiErrorType) {
            case HTTP_EXCEPTION:
                // The server text wins when present. ApiErrorConverter only builds HTTP_EXCEPTION
                // with a non-blank message, but a directly constructed result may carry null.
                if (this.message != null) {
                    return this.message;
                }
                return defaultMessage == null ? defaultErrorMessage() : defaultMessage;
            case UNKNOWN_EXCEPTION:
                // Unlike the ignoreApiMessage branch, a supplied defaultMessage is not used here;
                // the resource string is returned.
                return defaultErrorMessage();
            case UNAVAILABLE_NETWORK:
                return networkMessage == null ? networkErrorMessage() : networkMessage;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ApiErrorResult)) {
            return false;
        }
        ApiErrorResult apiErrorResult = (ApiErrorResult) obj;
        return Intrinsics.areEqual(this.message, apiErrorResult.message) && Intrinsics.areEqual(this.code, apiErrorResult.code) && this.apiErrorType == apiErrorResult.apiErrorType;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, counting null as 0, over the same three fields
        // that equals compares.
        int hashCode = (this.message == null ? 0 : this.message.hashCode()) * 31;
        Integer num = this.code;
        return ((hashCode + (num != null ? num.hashCode() : 0)) * 31) + this.apiErrorType.hashCode();
    }

    @Override
    public String toString() {
        return "ApiErrorResult(message=" + this.message + ", code=" + this.code + ", apiErrorType=" + this.apiErrorType + ")";
    }
}
