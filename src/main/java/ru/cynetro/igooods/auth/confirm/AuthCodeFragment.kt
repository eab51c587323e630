/*
 * Runs the SMS-code confirmation screen. It reads the phone, entry point and timer from its
 * arguments, shows the formatted phone, and hands the filled code and resend taps to
 * ConfirmPresenter. The presenter calls back through ConfirmView for progress, errors, keyboard,
 * layout and redraw. `presenter` is lateinit and is set only by inject(), so inject() must run
 * before any listener set up in onViewCreated fires. One Handler delays the bottom-block margin
 * change, and onDestroyView clears its pending posts and the progress dialog.
 */
package ru.cynetro.igooods.auth.confirm

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateMargins
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.di.phone.PhoneComponent
import ru.cynetro.igooods.di.phone.PhoneRequest
import ru.cynetro.igooods.auth.AuthEntryPoint
import ru.cynetro.igooods.auth.code.CodeItem
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.dialog2.ProgressDialogFactory
import ru.cynetro.igooods.util.PhoneFormatter
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.hideKeyboard
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.KeyboardUtils
import ru.cynetro.igooods.util.ui.edittext.SmsCodeEditText

class AuthCodeFragment : LayoutFragment(), ConfirmView {

    @Inject
    lateinit var presenter: ConfirmPresenter

    /**
     * Holds at most one progress dialog. showProgressDialog dismisses the old one before replacing
     * it, and onDestroyView sets it back to null.
     */
    private var dialog: AppCompatDialog? = null
    private val layoutId: Int = R.layout.fragment_auth_code
    /**
     * Shared by every animateSaveView post, so onDestroyView can cancel them all with one call.
     */
    private val handler: Handler = Handler()

    companion object {
        private const val ARG_PHONE = "phone"
        private const val ARG_FROM = "from"
        private const val ARG_TIMER = "timer"

        // A null timer is stored as 0L, so inject() receives 0 both for no timer and for a zero
        // timer.
        fun newInstance(phone: String, from: AuthEntryPoint, timer: Long?): AuthCodeFragment {
            return AuthCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE, phone)
                    putSerializable(ARG_FROM, from)
                    putLong(ARG_TIMER, timer ?: 0L)
                }
            }
        }
    }


    /**
     * Each setup step calls requireView(), so they can only run here, after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupKeyboardListener()
        showPhone()
        setupResendView()
        setupCodeInput()
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    private fun showPhone() {
        requireView()
            .findViewById<TextView>(R.id.auth_code_info)
            .text = PhoneFormatter.formatPhone(requireArguments().getString(ARG_PHONE)!!)
    }

    private fun setupCodeInput() {
        requireView()
            .findViewById<SmsCodeEditText>(R.id.codeView)
            .onFilledListener = { presenter.confirmCode(this, it) }
    }

    private fun setupResendView() {
        requireView()
            .findViewById<View>(R.id.resendView)
            .setOnClickCompat { presenter.requestCode() }
    }

    private fun setupKeyboardListener() {
        // The listener is registered only when parentFragment is non-null. It is bound to
        // viewLifecycleOwner, so it goes away with the view.
        parentFragment?.let {
            KeyboardVisibilityEvent.setEventListener(
                requireActivity(),
                viewLifecycleOwner,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        // Every open or close event goes to the presenter, whatever the value of
                        // isOpen.
                        presenter.animateSaveView()
                    }
                })
        }
    }


    fun inject(): ConfirmPresenter {
        // Builds a PhoneComponent from the three arguments plus the App component, and
        // inject(this) fills `presenter` before it is returned.
        PhoneComponent.builder()
            .request(
                PhoneRequest(
                    requireArguments().getString(ARG_PHONE)!!,
                    requireArguments().getSerializable(ARG_FROM) as AuthEntryPoint,
                    requireArguments().getLong(ARG_TIMER)
                )
            )
            .module(App.getInstance().getComponent())
            .build()
            .inject(this)
        return presenter
    }

    override fun showNotificationError(error: String) {
        // With no view, for example after onDestroyView, the popup is skipped and the error is
        // dropped.
        view?.let {
            NotificationPopupBuilder().apply {
                setMessage(error)
                setColor(CardColor.RED)
                show(it, requireActivity().lifecycle)
            }
        }
    }

    override fun hideProgressDialog() {
        dialog?.dismiss()
    }

    override fun showProgressDialog() {
        // Dismissing first keeps repeated calls from stacking dialogs.
        hideProgressDialog()
        dialog = ProgressDialogFactory().create(requireContext())
        dialog?.show()
    }

    override fun hideKeyboard() {
        requireView()
            .findViewById<View>(R.id.codeView)
            .hideKeyboard()
    }

    override fun animateSaveView() {
        // Поднимаем нижний блок над клавиатурой
        handler.postDelayed(
            {

                // This runs 200 ms after posting. requireActivity and requireView would throw once
                // the view is gone, which is why onDestroyView removes pending posts.
                val activity = requireActivity()
                val keyboardHeight = KeyboardUtils.getKeyboardHeight(activity)

                val layoutParams = requireView()
                    .findViewById<FrameLayout>(R.id.bottomContainer)
                    .layoutParams as ConstraintLayout.LayoutParams
                // The bottom margin is the keyboard height plus 12dp. For example, a 600 px
                // keyboard at density 2 gives 600 + 24 = 624 px, with 32 px side margins.
                layoutParams.updateMargins(dpToPx(16), 0, dpToPx(16), keyboardHeight + dpToPx(12))
                // updateMargins only changes the params object, and assigning it back makes the
                // container apply the new margins.
                requireView().findViewById<FrameLayout>(R.id.bottomContainer).layoutParams =
                    layoutParams },
            200
        )
    }

    override fun showKeyboard() {
        // If the fragment is detached, imm is null and only the focus step below runs.
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )

        // После отрисовки поля ввода кода возвращаем ему фокус, если он его потерял
        requireView().findViewById<SmsCodeEditText>(R.id.codeView).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the focus check runs once on the next
                    // layout pass.
                    requireView().findViewById<SmsCodeEditText>(R.id.codeView)
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)

                    if (!requireView().findViewById<SmsCodeEditText>(R.id.codeView).hasFocus()) {
                        requireView().findViewById<SmsCodeEditText>(R.id.codeView)
                            .requestFocus()
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing the dialog and cancelling posts here stops dialog and handler work from
        // outliving the view.
        dialog?.dismiss()
        dialog = null
        handler.removeCallbacksAndMessages(null);
    }


    override fun redraw(state: CodeItem) {
        // The CodeItem fields position and maxLength are used directly as View visibility values,
        // so they must hold VISIBLE, INVISIBLE or GONE.
        requireView().findViewById<TextView>(R.id.resendView).visibility = state.position
        requireView().findViewById<TextView>(R.id.auth_code_not_received).visibility = state.maxLength
        requireView().findViewById<TextView>(R.id.auth_code_not_received).text = state.text
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the screen stops, using the code field's window.
        hideKeyboard()
    }
}
