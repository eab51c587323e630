/*
 * A bottom-sheet form for delivery address details: apartment, floor and porch fields plus
 * entrance and elevator switches. Each edit is pushed to the injected CheckoutPresenter, which
 * calls back through the CheckoutView methods such as redraw and the show*Error setters. Listeners
 * are attached in onViewCreated, so createPresenter must already have injected the presenter
 * before any text change fires. Two pieces of local state are kept: floors, taken from each
 * redraw, and the elevatorWarningShown flag. Together they decide the elevator price text and
 * whether the warning is visible.
 */
package ru.cynetro.igooods.checkout.address2

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_address.*
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.YesNo
import ru.cynetro.igooods.address3.CheckoutModel
import ru.cynetro.igooods.checkout.writer.di.CheckoutWriterModule
import ru.cynetro.igooods.checkout.writer.di.DaggerCheckoutWriterComponent
import ru.cynetro.igooods.checkout2.CheckoutFragment
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setTextAppearanceCompat
import ru.cynetro.igooods.util.ext.setTextValue
import ru.cynetro.igooods.util.text.SimpleTextWatcher

class AddressFragment : BaseBottomSheetDialogFragment(), CheckoutView {

    /**
     * Passes the current text of all three fields to the presenter after any one of them changes,
     * so the fill check sees the whole form rather than only the edited field.
     */
    private fun submitFields() = presenter.checkAllFieldsFilled(
        apartmentView.text.toString(),
        stageView.text.toString(),
        porchView.text.toString()
    )

    @Inject
    lateinit var presenter: CheckoutPresenter

    /**
     * Builds the Dagger component with the app's component2 as parent and injects this fragment,
     * then returns the injected presenter to the presenter framework; presenter is unset until
     * this has run.
     */
    @ProvidePresenter
    fun createPresenter(): CheckoutPresenter {
        DaggerCheckoutWriterComponent.builder()
            .checkoutWriterModule(CheckoutWriterModule())
            .parentComponent(App.instance.component2)
            .build()
            .inject(this)
        return presenter
    }

    private fun attachFocusListeners() {
        apartmentView.setOnFocusChangeListener { v, hasFocus ->
            onApartmentFocusChanged(v, hasFocus)
        }
        stageView.setOnFocusChangeListener { v, hasFocus ->
            onStageFocusChanged(v, hasFocus)
        }
        porchView.setOnFocusChangeListener { v, hasFocus ->
            onPorchFocusChanged(v, hasFocus)
        }
    }

    /**
     * Losing focus validates the field's text and gaining focus clears its error, so a message
     * appears only after the user leaves the field; stage and porch follow the same pattern.
     */
    private fun onApartmentFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) presenter.validateApartment(apartmentView.text.toString()) else presenter.clearApartmentError()
    }

    private fun onStageFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) presenter.validateStage(stageView.text.toString()) else presenter.clearStageError()
    }

    private fun onPorchFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) presenter.validatePorch(porchView.text.toString()) else presenter.clearPorchError()
    }

    private fun attachTextWatchers() {
        apartmentView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter.setApartment(s.toString())
                submitFields()
            }
        })
        stageView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter.setStage(s.toString())
                // A stage change can cross the warning threshold, so the warning and the price
                // label are both recomputed before the fill check runs.
                updateElevatorWarning()
                elevatorPriceView.setText(getString(R.string.checkout_elevator_price, calculateStagePrice()))
                submitFields()
            }
        })
        porchView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                presenter.setPorch(s.toString())
                submitFields()
            }
        })
        // Checked means YARD and unchecked means STREET; the label styles follow the value so the
        // active side is highlighted.
        switchEntranceView.setOnCheckedChangeListener { _, isChecked ->
            val value = if (isChecked) AddressType.YARD else AddressType.STREET
            presenter.setEntrance(value)
            updateEntranceStyles(value)
            presenter.hideKeyboard()
        }
        switchElevatorView.setOnCheckedChangeListener { _, isChecked ->
            val value = if (isChecked) YesNo.YES else YesNo.NO
            presenter.setElevatorExistence(value)
            updateElevatorOptionStyles(value)
            updateElevatorWarning()
            presenter.hideKeyboard()
        }
        addressParentView.setOnClick { presenter.hideKeyboard() }
    }

    /**
     * True only when the stage is above 3 and the computed price is at least 10; with unparsable
     * text both parts fail.
     */
    private fun isStageValid() = isStageAboveThird() && calculateStagePrice() >= 10

    /**
     * Any non-integer text, including empty, yields false: "5" gives true, "3" gives false, and
     * "abc" is caught and gives false.
     */
    private fun isStageAboveThird() = try {
        stageView.text.toString().toInt() > 3
    } catch (e: NumberFormatException) {
        false
    }

    /**
     * The warning needs the elevator switch off and a valid stage; the separate above-third test
     * changes nothing, since isStageValid already contains it.
     */
    private fun shouldShowElevatorWarning() = !switchElevatorView.isChecked && isStageAboveThird() && isStageValid()

    /**
     * Mirrors the last visibility set on elevatorLayout, so the view is touched only when the
     * wanted state differs.
     */
    private var elevatorWarningShown = false
    private fun updateElevatorWarning() {
        val shouldShow = shouldShowElevatorWarning()
        if (shouldShow != elevatorWarningShown) {
            elevatorWarningShown = !elevatorWarningShown
            if (elevatorWarningShown) {
                elevatorLayout.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the layout's space reserved while the warning
                // is hidden.
                elevatorLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The selected option gets Text_Headnote and the other gets Text_Footnote_Gray20; any value
     * other than YES is styled as NO.
     */
    private fun updateElevatorOptionStyles(elevatorOption: YesNo) {
        switchElevatorNoView.setTextAppearanceCompat(
            when (elevatorOption) {
                YesNo.YES -> R.style.Text_Footnote_Gray20
                else -> R.style.Text_Headnote
            }
        )
        switchElevatorYesView.setTextAppearanceCompat(
            when (elevatorOption) {
                YesNo.YES -> R.style.Text_Headnote
                else -> R.style.Text_Footnote_Gray20
            }
        )
    }

    /**
     * Same pairing for entrance: YARD highlights the yard label, and anything else highlights the
     * street label.
     */
    private fun updateEntranceStyles(addressType: AddressType) {
        streetEntranceView.setTextAppearanceCompat(
            when (addressType) {
                AddressType.YARD -> R.style.Text_Footnote_Gray20
                else -> R.style.Text_Headnote
            }
        )
        yardEntranceView.setTextAppearanceCompat(
            when (addressType) {
                AddressType.YARD -> R.style.Text_Headnote
                else -> R.style.Text_Footnote_Gray20
            }
        )
    }

    /**
     * Set from state.orderWeight on each redraw and passed as the first argument of
     * calculateElevatorPrice; it stays 0 until the first redraw.
     */
    private var floors = 0
    private fun calculateStagePrice(): Int {
        // An unparsable stage counts as 0
        val stage = try {
            stageView.text.toString().toInt()
        } catch (e: Exception) {
            0
        }
        return CheckoutModel.calculateElevatorPrice(floors, stage)
    }

    override fun isFitToContents() = true

    override fun isStartExpanded() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachTextWatchers()
        attachFocusListeners()
    }

    /**
     * Closing the sheet hands control back to a CheckoutFragment parent by calling its
     * onPlaceOrderClick before the base detach; any other parent gets no callback.
     */
    override fun onDetach() {
        val parent = parentFragment
        if((parent is CheckoutFragment)) parent.onPlaceOrderClick()
        super.onDetach()
    }

    /**
     * Setting isChecked on a switch fires its change listener when the value differs, and that
     * listener writes the value back to the presenter and asks it to hide the keyboard.
     */
    override fun redraw(state: CheckoutState) {
        floors = state.orderWeight
        addressView.setTextValue(state.addressText)
        apartmentView.setTextValue(state.apartmentText)
        stageView.setTextValue(state.stageText)
        porchView.setTextValue(state.porchText)
        switchEntranceView.isChecked = state.entranceType == AddressType.YARD
        updateEntranceStyles(state.entranceType)
        switchElevatorView.isChecked = state.elevatorOption == YesNo.YES
        updateElevatorOptionStyles(state.elevatorOption)
        porchLayout.hint = state.porchLabel
        // Updates the warning from the state. elevatorOption NO matches an unchecked elevator
        // switch in shouldShowElevatorWarning.
        updateElevatorWarning()
    }

    override fun showApartmentError(message: String) = apartmentLayout.setError(message)

    override fun showStageError(message: String) = stageLayout.setError(message)

    override fun showPorchError(message: String) = porchLayout.setError(message)

    /**
     * apartmentView's window token serves for all three fields because they share one window.
     * Clearing focus on each field fires its focus listener with hasFocus false, which validates
     * whichever field was focused.
     */
    override fun hideKeyboardAndClearFocuses() {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(apartmentView.windowToken, 0)
        apartmentView.clearFocus()
        stageView.clearFocus()
        porchView.clearFocus()
    }
}
