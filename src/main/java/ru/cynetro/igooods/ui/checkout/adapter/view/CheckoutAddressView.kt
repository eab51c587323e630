/*
 * A checkout address form for the delivery step. render() copies a CheckoutAddressViewState into
 * the text fields, switches, styles and error slots. User edits flow back through
 * checkoutAddressCallback: text watchers report the apartment, stage and porch values and re-check
 * whether all fields are filled, and a stage change also recomputes the elevator price and may
 * animate the elevator info block open or closed. Many handlers emit into missClickSubject, and
 * the one subscription made on attach forwards each emission to checkoutMissClickCallback and
 * clears input focus. All listeners are wired in onAttachedToWindow and removed in
 * onDetachedFromWindow, so the subject and callbacks need to be assigned before the view is
 * attached.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.cynetro.igooods.R
import ru.cynetro.igooods.checkout.delivery.CheckoutAddressViewState
import ru.cynetro.igooods.checkout.form.view.CheckoutInputListener
import ru.cynetro.igooods.checkout.form.view.ViewClickListener
import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.YesNo
import ru.cynetro.igooods.address3.CheckoutModel
import ru.cynetro.igooods.util.Disposables
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ext.setTextAppearanceCompat
import ru.cynetro.igooods.util.ext.setTextValue
import ru.cynetro.igooods.util.text.SimpleTextWatcher

class CheckoutAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so onDetachedFromWindow can dispose the subscription made on attach.
     */
    private var missClickDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Read only in onAttachedToWindow when subscribing, so a subject assigned after attach gets no
     * subscriber from this view until the next attach.
     */
    var missClickSubject: io.reactivex.subjects.PublishSubject<Any>? = null
    var checkoutAddressCallback: CheckoutInputListener? = null
    var checkoutMissClickCallback: ViewClickListener? = null

    /**
     * Tracks whether the elevator info block is currently open, so toggleElevatorSection animates
     * only when the wanted state differs from it.
     */
    private var elevatorExpanded = false
    /**
     * Natural height of the elevator info block, measured once by ElevatorHeightListener; it stays
     * zero until that listener has run.
     */
    private var noElevatorViewHeight = 0
    private var floor = 0
    /**
     * Fallback error texts from the last render(), shown when a field loses focus while empty.
     */
    private var apartmentError: String? = null
    private var stageError: String? = null
    private var porchError: String? = null

    /**
     * Each view getter calls findViewById on every access, so nothing is cached between calls.
     */
    private val addressEditText: TextView
        get() = findViewById(R.id.addressView)
    private val apartmentEditText: TextInputEditText
        get() = findViewById(R.id.apartmentView)
    private val stageEditText: TextInputEditText
        get() = findViewById(R.id.stageView)
    private val porchEditText: TextInputEditText
        get() = findViewById(R.id.porchView)
    private val commentEditText: TextInputEditText
        get() = findViewById(R.id.noteView)
    private val apartmentTextInputLayout: TextInputLayout
        get() = findViewById(R.id.apartmentLayoutView)
    private val stageTextInputLayout: TextInputLayout
        get() = findViewById(R.id.stageLayoutView)
    private val porchTextInputLayout: TextInputLayout
        get() = findViewById(R.id.porchLayoutView)
    private val commentInputLayout: TextInputLayout
        get() = findViewById(R.id.noteLayoutView)
    private val commentTextView2: TextView
        get() = findViewById(R.id.noteTextView)
    private val commentHintTextView: TextView
        get() = findViewById(R.id.noteTitleView)
    private val horizontalDivider: View
        get() = findViewById(R.id.dividerView)
    private val commentContainerView: View
        get() = findViewById(R.id.noteClickableView)
    private val entranceSwitch: SwitchMaterial
        get() = findViewById(R.id.switchEntranceView)
    private val elevatorSwitch: SwitchMaterial
        get() = findViewById(R.id.switchElevatorView)
    private val entranceTypeStreetTextView: TextView
        get() = findViewById(R.id.streetEntranceView)
    private val entranceTypeYardTextView: TextView
        get() = findViewById(R.id.yardEntranceView)
    private val elevatorNoTextView: TextView
        get() = findViewById(R.id.switchElevatorNoView)
    private val elevatorYesTextView: TextView
        get() = findViewById(R.id.switchElevatorYesView)
    private val elevatorInfoView: LinearLayout
        get() = findViewById(R.id.elevatorInfoLayoutView)
    private val elevatorPriceTextView: TextView
        get() = findViewById(R.id.elevatorPriceView)
    /**
     * Its click emits into missClickSubject on attach; detach swaps in a no-op action.
     */
    private val addressFormView: CheckoutAddressView
        get() = findViewById(R.id.parentAddressView)

    private val apartmentTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            checkoutAddressCallback?.setApartment(s.toString())
            notifyAddressFieldsChanged()
        }
    }

    /**
     * The callback gets the stage first, then the price label and elevator block are refreshed
     * from the new stage text, and finally all-fields-filled is re-checked.
     */
    private val stageTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            checkoutAddressCallback?.setStage(s.toString())
            elevatorPriceTextView.text = context.getString(R.string.checkout_elevator_price, getElevatorPrice())
            toggleElevatorSection()
            notifyAddressFieldsChanged()
        }
    }

    private val porchTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            checkoutAddressCallback?.setPorch(s.toString())
            notifyAddressFieldsChanged()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        apartmentEditText.addTextChangedListener(apartmentTextWatcher)
        stageEditText.addTextChangedListener(stageTextWatcher)
        porchEditText.addTextChangedListener(porchTextWatcher)
        commentContainerView.setOnClickCompat {
            checkoutAddressCallback?.saveDraft()
            missClickSubject?.onNext(Any())
        }

        // A checked entrance switch means YARD, an unchecked one STREET.
        entranceSwitch.setOnCheckedChangeListener { _, isYard ->
            val entrance = if (isYard) AddressType.YARD else AddressType.STREET
            checkoutAddressCallback?.setEntrance(entrance)
            updateEntranceTypeStyles(entrance)
            missClickSubject?.onNext(Any())
        }

        elevatorSwitch.setOnCheckedChangeListener { _, isChecked ->
            val existence = if (isChecked) YesNo.YES else YesNo.NO
            checkoutAddressCallback?.setElevatorExistence(existence)
            updateElevatorOptionStyles(existence)
            toggleElevatorSection()
            missClickSubject?.onNext(Any())
        }

        entranceSwitch.requestLayout()
        elevatorSwitch.requestLayout()

        setupApartmentFocus()
        setupStageFocus()
        setupPorchFocus()

        // Each emission, whether from a switch, the note area or the parent form, reports a click
        // on the apartment field and clears focus from all three inputs.
        missClickDisposable = missClickSubject?.subscribe {
            checkoutMissClickCallback?.onClick(apartmentEditText)
            clearInputFocus()
        }

        addressFormView.setOnClick {
            missClickSubject?.onNext(Any())
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing focus here fires the focus listeners while they are still set, so a focused
        // field is validated one last time before its listener is removed below.
        notifyMissClickAndClearFocus()

        apartmentEditText.removeTextChangedListener(apartmentTextWatcher)
        stageEditText.removeTextChangedListener(stageTextWatcher)
        porchEditText.removeTextChangedListener(porchTextWatcher)
        // Click handlers are replaced with no-op actions instead of being set to null.
        commentContainerView.setOnClick(NoOpClickAction)
        entranceSwitch.setOnCheckedChangeListener(null)
        elevatorSwitch.setOnCheckedChangeListener(null)

        apartmentEditText.clearOnFocusChangeListener()
        stageEditText.clearOnFocusChangeListener()
        porchEditText.clearOnFocusChangeListener()

        addressFormView.setOnClick(NoOpParentClickAction)
        Disposables.disposeQuietly(missClickDisposable)
        super.onDetachedFromWindow()
    }

    /**
     * Losing focus with empty text shows the stored default error, and validateApartment runs for
     * any value; gaining focus clears the error. For example, tabbing out of an empty apartment
     * field shows apartmentError and still calls validateApartment("").
     */
    private fun setupApartmentFocus() {
        apartmentEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = apartmentEditText.text.toString()

                if (value.isEmpty()) {
                    showApartmentError(apartmentError)
                }

                checkoutAddressCallback?.validateApartment(value)
            } else {
                showApartmentError(null)
            }
        }
    }

    private fun setupStageFocus() {
        stageEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = stageEditText.text.toString()

                if (value.isEmpty()) {
                    showStageError(stageError)
                }

                checkoutAddressCallback?.validateStage(value)
            } else {
                showStageError(null)
            }
        }
    }

    private fun setupPorchFocus() {
        porchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = porchEditText.text.toString()

                if (value.isEmpty()) {
                    showPorchError(porchError)
                }

                checkoutAddressCallback?.validatePorch(value)
            } else {
                showPorchError(null)
            }
        }
    }

    private fun EditText.clearOnFocusChangeListener() {
        this.onFocusChangeListener = null
    }

    private fun showApartmentError(error: String?) {
        apartmentTextInputLayout.error = error
    }

    private fun showStageError(error: String?) {
        stageTextInputLayout.error = error
    }

    private fun showPorchError(error: String?) {
        porchTextInputLayout.error = error
    }

    /**
     * Stage text that is not an integer counts as 0, so "" or "2a" gives calculatePrice(floor, 0),
     * using the floor from the last render.
     */
    private fun getElevatorPrice(): Int {
        val stage = stageEditText.text
            .toString()
            .toIntOrNull() ?: 0

        return CheckoutModel.priceCalculator.calculatePrice(floor, stage)
    }

    /**
     * The flag is flipped before the animation starts, so repeated stage edits that keep the same
     * wanted state start no new animations.
     */
    private fun toggleElevatorSection() {
        val shouldShowElevatorPrice = shouldShowElevatorPrice()
        if (shouldShowElevatorPrice != elevatorExpanded) {
            elevatorExpanded = !elevatorExpanded
            if (shouldShowElevatorPrice) {
                expandElevatorSection()
            } else {
                collapseElevatorSection()
            }
        }
    }

    /**
     * Animates the height from the measured value down to zero; before measurement this runs from
     * 0 to 0.
     */
    private fun collapseElevatorSection() {
        ValueAnimator.ofInt(noElevatorViewHeight, 0)
            .animateElevatorSection()
    }

    /**
     * Exactly one of the two labels gets Text_Headnote. YARD makes the street label gray footnote
     * and the yard label headnote, and STREET does the reverse.
     */
    private fun updateEntranceTypeStyles(entranceType: AddressType) {
        val style = if (entranceType == AddressType.YARD) R.style.Text_Footnote_Gray20 else R.style.Text_Headnote
        entranceTypeStreetTextView.setTextAppearanceCompat(style)
        entranceTypeYardTextView.setTextAppearanceCompat(if (style == R.style.Text_Headnote) R.style.Text_Footnote_Gray20 else R.style.Text_Headnote)
    }

    /**
     * Same scheme as the entrance labels: YES makes the "no" label gray and the "yes" label
     * headnote, and NO does the reverse.
     */
    private fun updateElevatorOptionStyles(existence: YesNo) {
        val style = if (existence == YesNo.YES) R.style.Text_Footnote_Gray20 else R.style.Text_Headnote
        elevatorNoTextView.setTextAppearanceCompat(style)
        elevatorYesTextView.setTextAppearanceCompat(if (style == R.style.Text_Headnote) R.style.Text_Footnote_Gray20 else R.style.Text_Headnote)
    }

    /**
     * Registers a one-shot layout listener only while no height is stored, so later renders skip
     * it once a non-zero height has been measured.
     */
    private fun measureElevatorHeight(hasElevator: Boolean) {
        if (noElevatorViewHeight == 0) {
            elevatorInfoView.viewTreeObserver.addOnGlobalLayoutListener(
                ElevatorHeightListener(
                    elevatorInfoView,
                    this@CheckoutAddressView,
                    hasElevator
                )
            )
        }
    }

    private fun expandElevatorSection() {
        ValueAnimator.ofInt(0, noElevatorViewHeight)
            .animateElevatorSection()
    }

    /**
     * Each frame writes the animated value into the block's layout height, and the whole change
     * takes 150 ms.
     */
    private fun ValueAnimator.animateElevatorSection() {
        addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            val params = elevatorInfoView.layoutParams
            params.height = value
            elevatorInfoView.layoutParams = params
        }
        duration = 150
        start()
    }

    private fun clearInputFocus() {
        apartmentEditText.clearFocus()
        stageEditText.clearFocus()
        porchEditText.clearFocus()
    }

    private fun notifyMissClickAndClearFocus() {
        checkoutMissClickCallback?.onClick(apartmentEditText)
        clearInputFocus()
    }

    /**
     * Sends the current text of all three fields, not only the one that changed.
     */
    private fun notifyAddressFieldsChanged() {
        checkoutAddressCallback?.checkAllFieldsFilled(
            apartmentEditText.text.toString(),
            stageEditText.text.toString(),
            porchEditText.text.toString()
        )
    }

    /**
     * Example: stage "5" with a price of 12 passes both checks, while a price of 9 fails because
     * it is below MIN_ELEVATOR_COST.
     */
    private fun hasEnoughElevatorPrice(): Boolean =
        isStageAboveThree() && getElevatorPrice() >= MIN_ELEVATOR_COST

    /**
     * True only for an integer above 3; "3", "" and "abc" all give false because a failed parse
     * yields null, and null == true is false.
     */
    private fun isStageAboveThree(): Boolean =
        stageEditText.text
            .toString()
            .toIntOrNull()?.let { it > MAX_STAGES_WITHOUT_ELEVATOR } == true

    /**
     * The price block is shown only when the elevator switch is off, meaning there is no elevator,
     * and the stage and price checks both pass.
     */
    private fun shouldShowElevatorPrice(): Boolean {
        return !elevatorSwitch.isChecked && isStageAboveThree() && hasEnoughElevatorPrice()
    }

    private companion object {
        const val MIN_ELEVATOR_COST = 10
        const val MAX_STAGES_WITHOUT_ELEVATOR = 3
    }

    // Measures the elevator info block once laid out and sets its initial height.
    private class ElevatorHeightListener(
        private val view: LinearLayout,
        private val parent: CheckoutAddressView,
        private val hasElevator: Boolean
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removing itself first makes this run once. Measuring with UNSPECIFIED gets the block's
         * natural height even while its layout height is zero. The cast requires the block to sit
         * in a ConstraintLayout.
         */
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            parent.noElevatorViewHeight = view.measuredHeight

            val params = view.layoutParams as ConstraintLayout.LayoutParams
            // Uses the elevator value from the render that registered this listener, not the
            // current switch state, and sets elevatorExpanded to match so later toggles compare
            // against the real height.
            if (!hasElevator && parent.isStageAboveThree() && parent.hasEnoughElevatorPrice()) {
                params.height = parent.noElevatorViewHeight
                view.layoutParams = params
                parent.elevatorExpanded = true
            } else {
                params.height = 0
                view.layoutParams = params
                parent.elevatorExpanded = false
            }
        }
    }

    /**
     * floor is stored first because getElevatorPrice below reads it. Setting switch states fires
     * their checked listeners when attached and the state changes, which reports values back
     * through the callback and emits into missClickSubject.
     */
    fun render(viewState: CheckoutAddressViewState) {
        floor = viewState.floor
        val hasElevator = viewState.elevatorExistence == YesNo.YES
        // Only schedules measurement; the block's height is fixed on the next global layout, after
        // the fields below are filled.
        measureElevatorHeight(hasElevator)
        addressEditText.setTextValue(viewState.address)
        apartmentEditText.setTextValue(viewState.apartment)
        stageEditText.setTextValue(viewState.stage)
        porchEditText.setTextValue(viewState.porch)
        commentEditText.setTextValue(viewState.note)
        commentInputLayout.visibility = viewState.noteInputVisibility
        commentTextView2.setTextValue(viewState.note)
        commentHintTextView.visibility = viewState.noteTextVisibility
        commentTextView2.visibility = viewState.noteTextVisibility
        horizontalDivider.visibility = viewState.noteTextVisibility

        val entranceType = viewState.entranceType
        entranceSwitch.isChecked = entranceType == AddressType.YARD
        updateEntranceTypeStyles(entranceType)

        elevatorSwitch.isChecked = viewState.elevatorExistence == YesNo.YES
        updateElevatorOptionStyles(viewState.elevatorExistence)

        porchTextInputLayout.hint = viewState.porchHint

        showApartmentError(viewState.apartmentError)
        showStageError(viewState.stageError)
        showPorchError(viewState.porchError)

        // Recomputed here because floor or stage may have changed without a stage edit by the
        // user.
        elevatorPriceTextView.text = context.getString(R.string.checkout_elevator_price, getElevatorPrice())

        // Stored after the errors above are shown, so these defaults apply only to later focus
        // losses on empty fields.
        apartmentError = viewState.apartmentErrorDefault
        stageError = viewState.stageErrorDefault
        porchError = viewState.porchErrorDefault
    }

    /**
     * Stand as click actions that do nothing; detach uses them to replace the real handlers.
     */
    private object NoOpClickAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object NoOpParentClickAction : () -> Unit {
        override fun invoke() = Unit
    }
}
