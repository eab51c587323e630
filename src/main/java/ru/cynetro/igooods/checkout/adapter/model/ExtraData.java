/*
 * Immutable value holding two strings and an error flag for the phone field. Modified instances
 * come from copy or copy$default, and equals, hashCode and toString cover all three fields.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Optional comment and destination phone for the order. Every field may be null, and unlike the
 * other models no constructor argument goes through Intrinsics.checkNotNullParameter.
 */
public final class ExtraData {
    private final String orderComment;
    private final String phoneDestination;
    private final boolean phoneDestinationErrorVisibility;

    public final ExtraData copy(String orderComment, String phoneDestination, boolean phoneDestinationErrorVisibility) {
        return new ExtraData(orderComment, phoneDestination, phoneDestinationErrorVisibility);
    }

    // Each set bit of mask takes the matching argument from data instead.
    public static ExtraData copy$default(ExtraData data, String orderComment, String phoneDestination, boolean phoneDestinationErrorVisibility, int mask, Object marker) {
        // Example: mask 3 keeps orderComment and phoneDestination from data and takes only the
        // flag from the argument, so only the flag changes.
        if ((mask & 1) != 0) {
            orderComment = data.orderComment;
        }

        if ((mask & 2) != 0) {
            phoneDestination = data.phoneDestination;
        }

        if ((mask & 4) != 0) {
            phoneDestinationErrorVisibility = data.phoneDestinationErrorVisibility;
        }

        return data.copy(orderComment, phoneDestination, phoneDestinationErrorVisibility);
    }

    @Override
    public String toString() {
        return "ExtraData(orderComment=" + this.orderComment + ", phoneDestination=" + this.phoneDestination + ", phoneDestinationErrorVisibility=" + this.phoneDestinationErrorVisibility + ")";
    }

    @Override
    public int hashCode() {
        String orderComment = this.orderComment;
        // Nulls hash as 0. An instance with both strings null and the flag false hashes to 0. With
        // the flag true it hashes to 1, because the flag is added after the last multiply.
        int result = (orderComment != null ? orderComment.hashCode() : 0) * 31;
        String phoneDestination = this.phoneDestination;
        result = (result + (phoneDestination != null ? phoneDestination.hashCode() : 0)) * 31;
        return result + (this.phoneDestinationErrorVisibility ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Both strings are compared through Intrinsics.areEqual, so two nulls count as equal,
        // while null never equals a non-null string.
        if (this != other) {
            if (other instanceof ExtraData) {
                ExtraData data = (ExtraData) other;
                if (Intrinsics.areEqual(this.orderComment, data.orderComment) && Intrinsics.areEqual(this.phoneDestination, data.phoneDestination) && this.phoneDestinationErrorVisibility == data.phoneDestinationErrorVisibility) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public ExtraData(String orderComment, String phoneDestination, boolean phoneDestinationErrorVisibility) {
        super();
        this.orderComment = orderComment;
        this.phoneDestination = phoneDestination;
        this.phoneDestinationErrorVisibility = phoneDestinationErrorVisibility;
    }

    /**
     * Either string getter may return null, since nothing checks these values on the way in.
     */
    public final String getOrderComment() {
        return this.orderComment;
    }

    public final String getPhoneDestination() {
        return this.phoneDestination;
    }

    public final boolean isPhoneDestinationErrorVisible() {
        return this.phoneDestinationErrorVisibility;
    }
}
