/*
 * Shows the checkout screen as a passive view and forwards user actions to CheckoutPresenter. It
 * picks one of two themed layouts from the presenter's A/B flag and fills rv_order through a
 * CheckoutAdapter that shares the presenter and its submitRelay. The presenter drives the screen
 * back through the CheckoutFlowView methods: redraw, loading, scrolling and a set of modal dialogs
 * whose buttons call presenter navigation. initPresenter must inject the presenter before
 * onCreateView, because inflation already reads it. The adapter and progress dialog belong to the
 * current view and are released in onDestroyView.
 */
package ru.cynetro.igooods.checkout2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import kotlinx.android.synthetic.main.fragment_checkout_ab.*
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.checkout.di.CheckoutComponent2
import ru.cynetro.igooods.checkout.di.CheckoutModule
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.ui.base.MvpFragment
import ru.cynetro.igooods.checkout.adapter.CheckoutAdapter
import ru.cynetro.igooods.checkout.items.ItemsSource
import ru.cynetro.igooods.timeslot2.TimeSlotSelectListener
import ru.cynetro.igooods.dialog2.DialogBuilder
import ru.cynetro.igooods.dialog2.ProgressDialogFactory
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed

class CheckoutFragment : MvpFragment(),
                         CheckoutFlowView,
                         TimeSlotSelectListener {

    /**
     * Set only by the injection in initPresenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckoutPresenter

    /**
     * Nullable so onDestroyView can drop it; redraw uses a safe call, so item updates that arrive
     * after the view is destroyed are ignored.
     */
    private var adapter: CheckoutAdapter? = null

    private var progressDialog: AppCompatDialog? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Cloning the inflater with a ContextThemeWrapper applies CheckoutTheme to the inflated
        // views only, leaving the activity theme unchanged.
        return inflater.cloneInContext(
            ContextThemeWrapper(requireContext(), R.style.CheckoutTheme)).run {
            if (presenter.isAbTestEnabled()) {
                inflate(R.layout.fragment_checkout_ab, container, false)
            } else {
                inflate(R.layout.fragment_checkout, container, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupClickListeners()
        // The order-button setup and the matching part of redraw both check the same flag, so they
        // touch btn_order_check and tv_one_click only when the A/B layout was inflated.
        if (presenter.isAbTestEnabled()) {
            setupOrderButton()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupOrderButton() {
        // On ACTION_UP this calls onRetry and then performClick. It returns false, so the event is
        // not consumed and the view still runs its own touch handling.
        btn_order_check.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                presenter.onRetry()
                view.performClick()
            }
            return@setOnTouchListener false
        }
        tv_one_click.setText(resources.getText(R.string.ordering_make_order_ab))
        // The total price is read once here; redraw does not refresh it.
        tv_one_click_total_price.text = presenter.getTotalPriceText()
    }

    private fun setupClickListeners() {
        backView.setOnClick {
            presenter.openTimeSlotPicker()
        }
        infoView.setOnClickCompat {
            // Payment methods are opened first, then a submit is emitted, in that order.
            presenter.openPaymentMethods()
            presenter.emitSubmit()
        }
        titleView.setOnClick {
            presenter.emitSubmit()
        }
    }

    private fun setupRecycler() {
        // The adapter gets both the presenter and submitRelay, so item interactions can reach the
        // presenter either directly or through the relay.
        adapter = CheckoutAdapter(
            presenter,
            App.getInstance().component2.resourceProvider(),
            presenter.submitRelay
        )
        rv_order.layoutManager = LinearLayoutManagerFixed(requireContext())
        rv_order.adapter = adapter
    }

    override fun showLoading() {
        // Each call creates a new dialog and overwrites the field, so hideLoading dismisses only
        // the dialog stored last.
        progressDialog = ProgressDialogFactory().create(requireContext())
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * With the A/B flag off, only the list changes. With it on and delivery available, the notice
     * is shown, and on API 23+ the button turns black, the text is cleared and the ic_g_pay_lockup
     * drawable is drawn centred as its foreground. Otherwise, the notice shows only for the online
     * payment type, the tint and foreground are reset, and the text is restored.
     */
    override fun redraw(state: ItemsSource) {
        adapter?.updateItems(state.getItems())
        if (presenter.isAbTestEnabled()) {
            if (presenter.isDeliveryAvailable()) {
                tv_need_payment_by_google_pay_notice.visibility = View.VISIBLE
                // These calls are guarded by SDK_INT >= M, so below API 23 the available branch
                // changes only the notice and leaves the text as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btn_order_check.backgroundTintList = ColorStateList.valueOf(
                        resources.getColor(
                            R.color.black, App.getInstance().theme))
                    tv_one_click.text = ""
                    tv_one_click.foreground = ResourcesCompat.getDrawable(
                    App.getInstance().resources,
                    R.drawable.ic_g_pay_lockup,
                    App.getInstance().theme)
                    tv_one_click.foregroundGravity = Gravity.CENTER
                }

            } else {
                if (presenter.isOnlinePaymentType()) {
                    tv_need_payment_by_google_pay_notice.visibility = View.VISIBLE
                } else {
                    tv_need_payment_by_google_pay_notice.visibility = View.GONE
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    btn_order_check.backgroundTintList = ColorStateList.valueOf(
                        resources.getColor(
                            R.color.button_new_design_background, App.getInstance().theme))
                    tv_one_click.foreground = null
                }
                // This sits outside the SDK check, so the label is restored on every API level.
                tv_one_click.setText(resources.getText(R.string.ordering_make_order_ab))
            }
        }
    }

    override fun scrollToPosition(position: Int) {
        rv_order.scrollToPosition(position)
    }

    override fun onDestroyView() {
        // Both references are cleared before super so that nothing keeps using views from the
        // destroyed layout.
        adapter = null
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    fun onPlaceOrderClick() {
        presenter.clearSelection()
    }

    /**
     * This dialog stays cancelable, and its okay button only closes it.
     */
    override fun showEmptyTimeSlotsDialog(title: String, message: String) {
        DialogBuilder().apply {
            setSubtitle(title)
            setMessage(message)
            setNegativeButton(getString(R.string.dialog_okay), {})
        }.show(requireContext())
    }

    override fun onTimeSlotSelected(timeSlot: TimeSlot) {
        presenter.selectTimeSlot(timeSlot)
    }

    fun onBackClick() {
        presenter.resetPayment()
    }


    override fun showOutOfDeliveryAreaDialog(title: String, message: String) {
        DialogBuilder().apply {
            setSubtitle(title)
            setMessage(message)
            // With setCancelable(false), the user can leave only through this button, which
            // reopens the time slot picker.
            setNeutralButton(getString(R.string.dialog_okay), {
                presenter.openTimeSlotPicker()
            })
            setCancelable(false)
        }.show(requireContext())
    }

    override fun showUnknownErrorDialog(title: String, message: String) {
        DialogBuilder().apply {
            setSubtitle(title)
            setMessage(message)
            // This dialog stays cancelable, so dismissing it without the button skips the picker
            // call.
            setNegativeButton(getString(R.string.dialog_okay), {
                presenter.openTimeSlotPicker()
            })
        }.show(requireContext())
    }

    override fun showWrongPromoCodeDialog(title: String, message: String) {
        DialogBuilder().apply {
            setSubtitle(title)
            setMessage(message)
            setNeutralButton(getString(R.string.ordering_show_cart), {
                presenter.openTimeSlotPicker()
            })
            setCancelable(false)
        }.show(requireContext())
    }

    /**
     * Both payment dialogs send the user to delivery options through a non-cancelable neutral
     * button.
     */
    override fun showUnavailablePaymentTypeDialog(title: String, message: String) {
        DialogBuilder().apply {
            setSubtitle(title)
            setMessage(message)
            setNeutralButton(getString(R.string.dialog_okay), {
                presenter.openDeliveryOptions()
            })
            setCancelable(false)
        }.show(requireContext())
    }


    /**
     * Builds the checkout component from CheckoutModule and the app-wide component2, injects this
     * fragment, and returns the presenter that was just set. The caller therefore gets the same
     * instance the fragment uses.
     */
    fun initPresenter(): CheckoutPresenter {
        CheckoutComponent2.builder()
                .module(CheckoutModule())
                .component(App.getInstance().component2)
                .build()
                .inject(this)
        return presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with request code 11111 go to the presenter; all others fall through to the
        // default handling.
        if (requestCode == 11111) {
            presenter.onActivityResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showCartDeprecatedDialog(title: String, message: String) {
        DialogBuilder().apply {
            setSubtitle(title)
            setMessage(message)
            setNeutralButton(getString(R.string.ordering_show_cart), {
                presenter.openTimeSlotPicker()
            })
            setCancelable(false)
        }.show(requireContext())
    }

    override fun showUnavailableOnlinePaymentDialog(title: String, message: String) {
        DialogBuilder().apply {
            setSubtitle(title)
            setMessage(message)
            setNeutralButton(getString(R.string.dialog_okay), {
                presenter.openDeliveryOptions()
            })
            setCancelable(false)
        }.show(requireContext())
    }

    /**
     * Each callback maps to exactly one presenter call; payment change and payment retry share
     * validateAndProceed.
     */
    fun onPaymentChanged() = presenter.validateAndProceed()
    fun onCardChanged() = presenter.prepareOrder()
    fun onDeliveryChanged() = presenter.resetOrder()
    fun onPromoChanged() = presenter.resetTimeSlot()
    fun onPaymentRetry() = presenter.validateAndProceed()

    /**
     * Uses the window token of the given view, so v must be attached to a window; flag 0 means the
     * keyboard is hidden without extra conditions.
     */
    override fun hideKeyboard(v: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * The companion is named factory, and newInstance passes no arguments, so the fragment depends
     * entirely on injection for its state.
     */
    companion object factory {
        fun newInstance(): CheckoutFragment {
            return CheckoutFragment()
        }
    }
}
