/*
 * Measures how much of the screen the soft keyboard covers, and hides the keyboard, for a given
 * activity. The height is derived from the activity's window. It uses the first child of the
 * content view and the content view's position on screen, then subtracts the navigation bar height
 * taken from ScreenUtils.
 */
package ru.cynetro.igooods.util.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardUtils {
    /**
     * Casts the view with id android.R.id.content to ViewGroup; Intrinsics throws if the lookup
     * returns null.
     */
    private static final ViewGroup getContentView(Activity activity) {
        View findViewById = activity.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "activity.findViewById(android.R.id.content)");
        return (ViewGroup) findViewById;
    }

    // Height hidden below the visible window frame, without the navigation bar
    public static final int getKeyboardHeight(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Rect rect = new Rect();
        View childAt = getContentView(activity).getChildAt(0);
        childAt.getWindowVisibleDisplayFrame(rect);
        int[] location = new int[2];
        getContentView(activity).getLocationOnScreen(location);
        // Example: root height 2000, visible frame height 1200, content top at 80 and navigation
        // bar 120 give 2000 - 1200 - 80 - 120 = 600. Nothing clamps the result, so these
        // subtractions can yield a negative number.
        return childAt.getRootView().getHeight() - rect.height() - location[1] - ScreenUtils.getNavigationBarHeight(activity);
    }

    public static final void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // If the service is absent or is not an InputMethodManager, the method ends without doing
        // anything.
        Object systemService = activity.getSystemService("input_method");
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        } else {
            inputMethodManager = null;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
