/*
 * Holds one optional string, defaultValue, with value equality: equals and hashCode depend only on
 * it. The no-argument constructor leaves it null by going through the masked constructor.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePayData {
    private final String defaultValue;

    @Override
    public String toString() {
        // toString labels the field default, not defaultValue.
        return "GooglePayData(default=" + this.defaultValue + ")";
    }

    @Override
    public int hashCode() {
        String defaultValue = this.defaultValue;
        // A null defaultValue hashes to 0.
        return defaultValue != null ? defaultValue.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GooglePayData) {
                GooglePayData data = (GooglePayData) other;
                if (Intrinsics.areEqual(this.defaultValue, data.defaultValue)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public GooglePayData(String defaultValue) {
        super();
        this.defaultValue = defaultValue;
    }

    // Bit 0 of mask means defaultValue was omitted and falls back to null.
    public GooglePayData(String defaultValue, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : defaultValue);
    }

    /**
     * Passes mask 1, so the string argument is ignored and defaultValue ends up null.
     */
    public GooglePayData() {
        this((String) null, 1, (DefaultConstructorMarker) null);
    }
}
