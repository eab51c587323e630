/*
 * An abstract bottom sheet dialog that slides its root view up from the bottom of the screen and
 * fades in its own dimmed backdrop in place of the window's built-in dim. The steps run in this
 * order: onCreate applies the sheet theme, and onCreateDialog clears FLAG_DIM_BEHIND and holds
 * back the behavior setup until the dialog is shown. Then onViewCreated clips the view to rounded
 * corners, and the first onStart runs both entry animations. Subclasses decide through
 * isFitToContents and isStartExpanded how the sheet sizes itself and where it starts. A behavior
 * state change to the hidden value dismisses the fragment.
 */
package ru.cynetro.igooods.common.sheet

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import ru.cynetro.igooods.R
import ru.cynetro.igooods.sheet.MvpBottomSheetFragment
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.getContentHeight
import ru.cynetro.igooods.util.ui.ScreenUtils
import ru.cynetro.igooods.util.ui.behavior.BottomSheetCustomBehavior
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialog

abstract class BaseBottomSheetDialogFragment : MvpBottomSheetFragment() {
    /**
     * Copied into the behavior's isFitToContents when the dialog is shown.
     */
    abstract fun isFitToContents(): Boolean

    /**
     * When true, configureBottomSheet picks raw state 4 instead of 3 and sizes both the root view
     * and the peek height to getContentHeight(this).
     */
    abstract fun isStartExpanded(): Boolean

    /**
     * Starts true and is cleared by the first onStart, so later onStart calls do not replay the
     * slide and dim. If the view is still null at that point, the animations are skipped but the
     * flag is cleared anyway.
     */
    private var animationPending: Boolean = true

    override fun onStart() {
        super.onStart()
        if (animationPending) {
            view?.let {
                animateSheetIn(it)
                animateDimBackground()
            }
            animationPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clipping to this outline rounds the corners. The rect reaches 12dp below the view, so
        // only the top corners show as rounded. For a 1080x600 px view at 3x density, the rect is
        // 0,0,1080,636 with radius 36.
        view.outlineProvider = RoundedOutlineProvider()
        view.clipToOutline = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass creates a CustomBottomSheetDialog, which is what
        // supplies the behavior used in configureBottomSheet.
        val dialog = super.onCreateDialog(savedInstanceState) as CustomBottomSheetDialog
        dialog.setOnShowListener {
            configureBottomSheet(dialog)
        }
        dialog.dismissWithAnimation = true
        // Window dimming is turned off because animateDimBackground fades the decor view's
        // background in instead.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before onCreateDialog, so the theme applies to the dialog it builds.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    private fun configureBottomSheet(dialog: CustomBottomSheetDialog) {
        val behavior = dialog.behavior

        // Raw behavior state values
        behavior.state = if (isStartExpanded()) 4 else 3
        behavior.isHideable = true
        behavior.isFitToContents = isFitToContents()
        if (isStartExpanded()) {
            val contentHeight = getContentHeight(this)
            // The same height goes to the layout params and to peekHeight. If the view or its
            // params are null, the params step is skipped.
            view?.layoutParams = view?.layoutParams?.apply {
                height = contentHeight
            }
            behavior.peekHeight = contentHeight
        }
        behavior.addBottomSheetCallback(object : BottomSheetCustomBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 5 is the hidden state
                if (newState == 5) dismiss()
            }
        })
    }

    fun setAdjustResize() {
        // dialog!! throws if this is called before the dialog exists.
        dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    private fun animateSheetIn(view: View) {
        // The view starts one screen height down and accelerates to y 0 over 300 ms, the same
        // length as the dim fade.
        view.y = ScreenUtils.getScreenHeight().toFloat()
        view.animate()
            .y(0f)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun animateDimBackground() {
        // ArgbEvaluator blends the two colors channel by channel, and each frame is written to the
        // decor view's background.
        val animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(requireContext(), R.color.transparent),
            ContextCompat.getColor(requireContext(), R.color.black_transparent_40)
        ).apply {
            duration = 300
            addUpdateListener { dialog?.window?.decorView?.setBackgroundColor(it.animatedValue as Int) }
        }
        animator.start()
    }

    private class RoundedOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, view!!.width, view.height + 12.dpToPx, 12.dpToPx.toFloat())
        }
    }
}
