/*
 * Debounces taps: the wrapped callback runs only when at least intervalMillis have passed since
 * the last click it accepted. Time comes from SystemClock.elapsedRealtime, which counts from boot
 * and ignores wall-clock changes.
 */
package ru.cynetro.igooods.util;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SafeClickListener implements View.OnClickListener {

    private final Function1<View, Unit> onSafeClick;
    private int intervalMillis;
    /**
     * Starts at 0, so the first click passes unless the device booted less than intervalMillis
     * ago; only accepted clicks update it.
     */
    private long lastClickTime;

    public SafeClickListener(int intervalMillis, Function1<? super View, Unit> onSafeCLick) {
        Intrinsics.checkNotNullParameter(onSafeCLick, "onSafeCLick");
        this.intervalMillis = intervalMillis;
        this.onSafeClick = (Function1<View, Unit>) onSafeCLick;
    }

    // Clicks arriving sooner than intervalMillis after the last accepted one are ignored
    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        long currentClickTime = SystemClock.elapsedRealtime();
        // With an interval of 1000 and a last accepted click at 5000, a click at 5600 gives 600 <
        // 1000 and is dropped, while a click at 6000 gives exactly 1000 and passes.
        if (currentClickTime - this.lastClickTime < ((long) this.intervalMillis)) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.onSafeClick.invoke(v);
    }

    // Kotlin default-argument constructor: the interval defaults to 1000 ms
    public SafeClickListener(int intervalMillis, Function1 onSafeCLick, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000 : intervalMillis, onSafeCLick);
    }
}
