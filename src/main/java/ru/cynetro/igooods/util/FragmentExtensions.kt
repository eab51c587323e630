package ru.cynetro.igooods.util

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The height the fragment's view needs for all its content at its current width (the screen width
 * before the first layout), or 0 when it has no view.
 */
fun getContentHeight(fragment: Fragment): Int {
    val view = fragment.view ?: return 0
    val width = if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return view.measuredHeight
}
