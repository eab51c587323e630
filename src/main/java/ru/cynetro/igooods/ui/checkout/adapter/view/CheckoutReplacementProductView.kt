/*
 * Lets the user choose how an unavailable product is handled at checkout, using a primary radio
 * group and a secondary radio group inside a container that collapses and expands.
 * bindReplacementState takes a CheckoutDataSource and sets the remembered secondary mode, the
 * container height and the checked buttons from its replacement type. Radio changes go through
 * dispatchSelection to checkoutWriter and checkoutReplacementCallback, and then emit on
 * missClickSubject. The container's expanded height is measured once and cached, and
 * collapseSecondary and expandSecondary animate between that height and COLLAPSED_CONTAINER.
 * Listeners are attached in onAttachedToWindow and cleared in onDetachedFromWindow.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.subjects.PublishSubject
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.checkout.model.replacement.CheckoutDataSource
import ru.cynetro.igooods.checkout.DeliveryFormUpdater
import ru.cynetro.igooods.checkout.form.view.CheckoutListenerHost
import ru.cynetro.igooods.product.SubstitutionPolicy as Replacement
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setTextValue

class CheckoutReplacementProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Emits an Any when the root is clicked and after every primary or secondary radio change.
     * While it is null, nothing is emitted.
     */
    var missClickSubject: PublishSubject<Any>? = null

    /**
     * Cached natural height of the secondary container, in pixels. A value of 0 means it has not
     * been measured yet. It is filled during the first layout pass after a bind and is the start
     * or end value of both height animations.
     */
    private var secondaryRadioGroupLayoutHeight: Int = 0

    /**
     * Each animation frame writes the animated Int into the container's layout height, so its
     * height follows the animator's range for 150 ms.
     */
    private fun animateHeight(container: ValueAnimator) {

        container.addUpdateListener {
            val nextInt = it.animatedValue as Int
            val layoutParams = findViewById<LinearLayout>(ResourceIds.secondaryRadioGroupLayoutView).layoutParams

            layoutParams.height = nextInt
            // Reassigning layoutParams requests a new layout. Changing the height field alone
            // would not resize the view.
            findViewById<LinearLayout>(ResourceIds.secondaryRadioGroupLayoutView).layoutParams = layoutParams
        }

        container.duration = 150
        container.start()

    }

    /**
     * Shows the bound policy on both radio groups. A RadioGroup.check call that changes the
     * checked id also fires that group's listener while listeners are bound, so this can dispatch
     * the selection again.
     */
    private fun applyCheckedState(type: Replacement) {
        when (type) {
            Replacement.REPLACE_OR_REMOVE -> {
                findViewById<RadioGroup>(ResourceIds.replacementRadioGroupView).check(R.id.callMeView)
                findViewById<RadioGroup>(ResourceIds.secondaryRadioGroupView)
                    .check(R.id.secondaryRemoveFromOrderView)
                hideMoreInfo()

            }

            Replacement.REPLACE -> {
                findViewById<RadioGroup>(ResourceIds.replacementRadioGroupView).check(R.id.callMeView)
                findViewById<RadioGroup>(ResourceIds.secondaryRadioGroupView)
                    .check(R.id.secondaryReplaceToSimilarView)

                hideMoreInfo()
            }

            Replacement.PERSONAL_DECISION -> {
                findViewById<RadioGroup>(ResourceIds.replacementRadioGroupView).check(R.id.replaceToSimilarView)
                // PERSONAL_DECISION shows the source's description, while REMOVE shows its title.
                setReplacementInfoMoreViewText(replacementState?.getDescription())
                showMoreInfo()

            }

            Replacement.REMOVE -> {
                findViewById<RadioGroup>(ResourceIds.replacementRadioGroupView).check(R.id.removeFromOrderView)

                setReplacementInfoMoreViewText(replacementState?.getTitle())
                showMoreInfo()
            }
        }


    }

    private fun setLayoutParamsHeight(layoutParams: ConstraintLayout.LayoutParams, height: Int) {
        layoutParams.height = height
    }

    /**
     * Waits for the next global layout so the container can be measured. The listener removes
     * itself on its first call, so each bind adjusts the height once.
     */
    private fun applyLayoutHeight(type: Replacement) {
        val container = findViewById<LinearLayout>(ResourceIds.secondaryRadioGroupLayoutView)

        container.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The expanded height is measured once, on the first layout
                if (secondaryRadioGroupLayoutHeight == 0) {
                    // An UNSPECIFIED measure gives the container's natural height whatever its
                    // current layout params are. This height is kept even if the container is
                    // currently collapsed.
                    container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    secondaryRadioGroupLayoutHeight = container.measuredHeight
                }
                // This cast only succeeds when the container's parent is a ConstraintLayout.
                val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
                // Policies that have a secondary choice get the full cached height. The other two
                // get the collapsed height.
                when (type) {
                    Replacement.REPLACE_OR_REMOVE -> {
                        setLayoutParamsHeight(
                            layoutParams,
                            secondaryRadioGroupLayoutHeight
                        )
                    }

                    Replacement.REPLACE -> {
                        setLayoutParamsHeight(
                            layoutParams,
                            secondaryRadioGroupLayoutHeight
                        )
                    }

                    Replacement.PERSONAL_DECISION -> {
                        setLayoutParamsHeight(
                            layoutParams,
                            COLLAPSED_CONTAINER
                        )
                    }

                    Replacement.REMOVE -> {
                        setLayoutParamsHeight(
                            layoutParams,
                            COLLAPSED_CONTAINER
                        )
                    }
                }
                container.layoutParams = layoutParams
            }
        })

    }

    /**
     * INVISIBLE keeps the hidden views' space, so switching between the info views and the hint
     * does not shift the layout.
     */
    private fun showMoreInfo() {
        findViewById<TextView>(ResourceIds.replacementInfoMoreView).visibility = View.VISIBLE
        findViewById<View>(ResourceIds.replacementInfoMoreIconView).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.replacementHintView).visibility = View.INVISIBLE
    }

    private fun hideMoreInfo() {
        findViewById<TextView>(ResourceIds.replacementInfoMoreView).visibility = View.INVISIBLE
        findViewById<View>(ResourceIds.replacementInfoMoreIconView).visibility = View.INVISIBLE
        findViewById<TextView>(ResourceIds.replacementHintView).visibility = View.VISIBLE
    }

    var checkoutWriter: DeliveryFormUpdater? = null
    var checkoutReplacementCallback: CheckoutListenerHost? = null

    private var replacementState: CheckoutDataSource? = null

    /**
     * Remembers the last secondary choice, so selecting callMeView again restores it. It starts as
     * REPLACE_OR_REMOVE.
     */
    private var replacementMode = ReplacementMode.REPLACE_OR_REMOVE

    /**
     * The mode is set before the checks, because a listener-triggered onPrimaryCheckedChanged
     * reads it to pick the secondary button.
     */
    fun bindReplacementState(state: CheckoutDataSource) {
        replacementState = state
        updateReplacementMode(state.getReplacementType())
        applyLayoutHeight(state.getReplacementType())
        applyCheckedState(state.getReplacementType())
    }


    /* ========================= Collapse / Expand ========================= */

    private fun collapseSecondary() {
        // Collapses from the cached expanded height, not from the current height.
        val animator = ValueAnimator.ofInt(secondaryRadioGroupLayoutHeight, COLLAPSED_CONTAINER)
        animateHeight(animator)
    }
    private fun expandSecondary() {
        val animator = ValueAnimator.ofInt(COLLAPSED_CONTAINER, secondaryRadioGroupLayoutHeight)
        animateHeight(animator)
    }

    /* ========================= Lifecycle ========================= */

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindRadioListeners()
        // A click anywhere on the root counts as a miss click.
        findViewById<CheckoutReplacementProductView>(ResourceIds.root).setOnClick {
            missClickSubject?.onNext(Any())
        }
    }

    override fun onDetachedFromWindow() {
        findViewById<RadioGroup>(ResourceIds.replacementRadioGroupView).setOnCheckedChangeListener(null)
        findViewById<RadioGroup>(ResourceIds.secondaryRadioGroupView).setOnCheckedChangeListener(null)
        // Sets an empty handler instead of clearing the click listener.
        findViewById<CheckoutReplacementProductView>(ResourceIds.root).setOnClick {  }
        super.onDetachedFromWindow()
    }

    /* ========================= Listeners ========================= */

    private fun bindRadioListeners() {

        findViewById<RadioGroup>(ResourceIds.replacementRadioGroupView).setOnCheckedChangeListener { _, id ->
            onPrimaryCheckedChanged(id)

        }

        findViewById<RadioGroup>(ResourceIds.secondaryRadioGroupView).setOnCheckedChangeListener { _, id ->
            onSecondaryCheckedChanged(id)

        }

    }

    /**
     * The else branch handles removeFromOrderView and any other id, including -1 after a
     * clearCheck.
     */
    private fun onPrimaryCheckedChanged(n: Int) {


        when (n) {
            R.id.callMeView -> {
                // If this check changes the secondary id, onSecondaryCheckedChanged also runs and
                // dispatches its own policy.
                findViewById<RadioGroup>(ResourceIds.secondaryRadioGroupView).check(
                    if (replacementMode == ReplacementMode.REPLACE_OR_REMOVE) R.id.secondaryRemoveFromOrderView
                    else R.id.secondaryReplaceToSimilarView
                )
                // Expands only when the height is exactly the collapsed size. For example, a
                // container at 48dp in pixels animates up to the cached height.
                if (findViewById<LinearLayout>(ResourceIds.secondaryRadioGroupLayoutView).height == COLLAPSED_CONTAINER) {
                    expandSecondary()
                }

                dispatchSelection(if (replacementMode == ReplacementMode.REPLACE_OR_REMOVE) Replacement.REPLACE_OR_REMOVE else Replacement.REPLACE)

                hideMoreInfo()

            }

            R.id.replaceToSimilarView -> {
                // Any height other than the collapsed size, including a partly animated one,
                // triggers a collapse back to 48dp.
                if (findViewById<LinearLayout>(ResourceIds.secondaryRadioGroupLayoutView).height != COLLAPSED_CONTAINER) {
                    collapseSecondary()
                }

                dispatchSelection(Replacement.PERSONAL_DECISION)

                setReplacementInfoMoreViewText(replacementState?.getDescription())
                showMoreInfo()
            }

            else -> {
                if (findViewById<LinearLayout>(ResourceIds.secondaryRadioGroupLayoutView).height != COLLAPSED_CONTAINER) {
                    collapseSecondary()
                }

                dispatchSelection(Replacement.REMOVE)

                setReplacementInfoMoreViewText(replacementState?.getTitle())
                showMoreInfo()


            }


        }
        // Runs after every branch of the primary selection.
        missClickSubject?.onNext(Any())
    }


    private fun onSecondaryCheckedChanged(n: Int) {

        // Any id other than secondaryRemoveFromOrderView is treated as REPLACE.
        if (n == R.id.secondaryRemoveFromOrderView) {
            replacementMode = ReplacementMode.REPLACE_OR_REMOVE
            dispatchSelection(Replacement.REPLACE_OR_REMOVE)
        } else {
            replacementMode = ReplacementMode.REPLACE
            dispatchSelection(Replacement.REPLACE)
        }
        missClickSubject?.onNext(Any())
    }

    /* ========================= Helpers ========================= */

    private fun setReplacementInfoMoreViewText(state: String?) {
        findViewById<TextView>(ResourceIds.replacementInfoMoreView).setTextValue(state)
    }



    /**
     * PERSONAL_DECISION and REMOVE leave the mode unchanged, so the earlier secondary choice
     * survives.
     */
    private fun updateReplacementMode(state: Replacement) {
        if (state == Replacement.REPLACE_OR_REMOVE) {
            replacementMode = ReplacementMode.REPLACE_OR_REMOVE
        }

        if (state == Replacement.REPLACE) {
            replacementMode = ReplacementMode.REPLACE
        }
    }

    /**
     * Sends the chosen policy to both collaborators. Each call is skipped while its collaborator
     * is null.
     */
    private fun dispatchSelection(type: Replacement) {
        checkoutWriter?.setProductsRule(type)
        checkoutReplacementCallback?.removeListener(type)
    }

    private enum class ReplacementMode {
        REPLACE_OR_REMOVE,
        REPLACE
    }

    private companion object {
        /**
         * The 48dp value is converted to pixels once, when the companion is initialised. Height
         * comparisons against it assume the collapsed container lands on exactly this pixel value.
         */
        val COLLAPSED_CONTAINER = dpToPx(48)

    }
}
