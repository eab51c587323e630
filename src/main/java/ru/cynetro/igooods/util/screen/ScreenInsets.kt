package ru.cynetro.igooods.util.screen

import android.app.Activity
import androidx.core.view.ViewCompat

/**
 * The height in pixels that the system bars (or the keyboard) cover at the bottom of the
 * activity's window; 0 before the window has insets.
 */
fun getBottomInset(activity: Activity): Int =
    ViewCompat.getRootWindowInsets(activity.window.decorView)?.systemWindowInsetBottom ?: 0
