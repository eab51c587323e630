/*
 * Wraps an Android Context so callers can resolve colors, strings, formatted strings, plural
 * strings and a device UUID from resource ids without holding the Context themselves. Each getter
 * forwards to the Context or its Resources and then checks the result with Kotlin's Intrinsics, so
 * a null result throws a NullPointerException instead of reaching the caller. The held context is
 * the only state.
 */
package ru.cynetro.igooods.infra.resource;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.util.DeviceUuidFactory;

public final class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final int getColor(int resId) {
        return ContextCompat.getColor(this.context, resId);
    }

    /**
     * A new DeviceUuidFactory is built on every call, and its UUID is returned in its string form.
     */
    public final String getDeviceUuid() {
        String uuid = new DeviceUuidFactory(this.context).getDeviceUuid().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "deviceUuidFactory.deviceUuid.toString()");
        return uuid;
    }

    /**
     * quantity only picks the plural form under the locale's plural rules, and formatArg is the
     * number inserted into that form, so the two may differ: quantity 1 with formatArg 5 selects
     * the "one" form but prints 5.
     */
    public final String getQuantityString2(int resId, int quantity, int formatArg) {
        String quantityString = this.context.getResources().getQuantityString(resId, quantity, new Object[]{Integer.valueOf(formatArg)});
        Intrinsics.checkNotNullExpressionValue(quantityString, "context.resources.getQua\u2026sId, quantity, formatArg)");
        return quantityString;
    }

    public final String getString(int resId) {
        String string = this.context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
        return string;
    }

    /**
     * The int is boxed as an Integer, so the resource's format specifier must accept an integer,
     * for example %d.
     */
    public final String getFormattedInt(int resId, int formatArg) {
        String string = this.context.getString(resId, new Object[]{Integer.valueOf(formatArg)});
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId, formatArg)");
        return string;
    }

    /**
     * Same as getFormattedInt but boxes a Long, which %d also accepts.
     */
    public final String getFormattedLong(int resId, long formatArg) {
        String string = this.context.getString(resId, new Object[]{Long.valueOf(formatArg)});
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId, formatArg)");
        return string;
    }

    /**
     * A null formatArg is rejected here, before any lookup runs.
     */
    public final String getFormattedString(int resId, String formatArg) {
        Intrinsics.checkNotNullParameter(formatArg, "formatArg");
        String string = this.context.getString(resId, new Object[]{formatArg});
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId, formatArg)");
        return string;
    }
}
