package ru.cynetro.igooods.util

import android.view.View
import androidx.fragment.app.Fragment
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment

/**
 * The height the fragment's view needs for all its content at its current width (the screen width
 * before the first layout), or 0 when it has no view; the screen height for a sheet not fitted to its contents.
 */
fun getContentHeight(fragment: Fragment): Int {
    val view = fragment.view ?: return 0
    // A sheet not fitted to its contents (they arrive after it opens, as checkout's) takes the screen height
    if (fragment is BaseBottomSheetDialogFragment && !fragment.isFitToContents()) return view.resources.displayMetrics.heightPixels
    val width = if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels
    view.measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return view.measuredHeight
}
