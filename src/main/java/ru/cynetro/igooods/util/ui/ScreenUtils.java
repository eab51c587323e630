/*
 * Reads display sizes in pixels. Screen width and height come from the system resources. The
 * navigation bar height is the gap between an activity's real display height and its usable
 * display height.
 */
package ru.cynetro.igooods.util.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenUtils {
    public static final int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static final int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    // Difference between the real display height and the usable height
    public static final int getNavigationBarHeight(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int usableHeight = displayMetrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int realHeight = displayMetrics.heightPixels;
        // Example: a real height of 2340 and a usable height of 2220 give 120. When the usable
        // height is not smaller, 0 is returned, so the result is never negative.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }
}
