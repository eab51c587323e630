/*
 * Shows the phone-entry step of SMS sign-in and sends user actions to an SmsPresenter, while its
 * SmsView overrides redraw the send button, move the keyboard and show errors. createPresenter
 * builds the presenter through a Dagger component that reads the AuthEntryPoint stored under
 * "from" by newInstance, so the fragment must be created through newInstance. onViewCreated wires
 * phone edits to changePhone and button taps to onSendClicked, and wires keyboard visibility
 * changes to animateSave when the fragment is nested. animateSaveView posts a delayed margin
 * update on a shared Handler, and onDestroyView clears that Handler's pending callbacks.
 */
package ru.cynetro.igooods.auth.sms

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_auth_phone.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.di.ui.auth.AuthModule
import ru.cynetro.igooods.di.ui.auth.DaggerAuthComponent
import ru.cynetro.igooods.auth.AuthEntryPoint
import ru.cynetro.igooods.auth.state.ButtonState
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.hideKeyboard
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.KeyboardUtils

class AuthPhoneFragment : LayoutFragment(), SmsView {

    companion object {

        /**
         * The "from" key must match the one createPresenter reads, or the entry point cannot be
         * found.
         */
        fun newInstance(from: AuthEntryPoint): AuthPhoneFragment {
            val fragment = AuthPhoneFragment()
            val argBundle = Bundle()
            argBundle.putSerializable("from", from)
            fragment.arguments = argBundle
            return fragment
        }
    }

    /**
     * Dagger fills this field inside createPresenter, and Moxy then receives the same instance as
     * that method's return value.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SmsPresenter
    /**
     * animateSaveView posts here, and onDestroyView removes every pending callback so no margin
     * update runs after the views are gone.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int
        = R.layout.fragment_auth_phone

    // Lifts the code view above the keyboard
    private fun updateCodeViewMargins(fragment: AuthPhoneFragment) {
        // The bottom margin is the keyboard height plus 12 dp. For example, if the keyboard is 800
        // px and 12.dpToPx gives 24, the margin is 824.
        val height = KeyboardUtils.getKeyboardHeight(fragment.requireActivity())
        // The cast requires getCodeView to sit directly in a ConstraintLayout; any other parent
        // type throws ClassCastException.
        val layoutParams: ConstraintLayout.LayoutParams = fragment.getCodeView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            16.dpToPx,
            0,
            16.dpToPx,
            height + 12.dpToPx
        )
        // Assigning the params back requests a new layout, which applies the changed margins.
        fragment.getCodeView.layoutParams = layoutParams
    }

    private fun setupCodeView() {
        getCodeView.setOnClickCompat {
            presenter.onSendClicked(this@AuthPhoneFragment)
        }
    }

    private fun observeKeyboard() {
        // Only a fragment nested in a parent registers for keyboard events. Passing
        // viewLifecycleOwner limits the listener to the view's lifetime.
        if (parentFragment != null) {
            KeyboardVisibilityEvent.setEventListener(
                requireActivity(),
                viewLifecycleOwner,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        presenter.animateSave()
                    }
                })
        }
    }

    private fun setupPhoneField() {
        enterPhoneField.setOnChangedListener {
            presenter.changePhone(it)
        }
    }

    @ProvidePresenter
    fun createPresenter(): SmsPresenter {
        // inject(this) fills the presenter field that is returned below. requireArguments throws
        // if the fragment was created without newInstance.
        DaggerAuthComponent.builder()
            .authModule(AuthModule(requireArguments().getSerializable("from") as AuthEntryPoint))
            .appComponent(App.getInstance().component)
            .build()
            .inject(this)
        return presenter
    }

    override fun redraw(viewState: ButtonState) {
        getCodeView.text = viewState.text
        getCodeView.setTextColor(viewState.textColor)
        getCodeView.setBackgroundResource(viewState.backgroundRes)
        // When viewState.isValid is false, the button cannot be focused or clicked, so taps never
        // reach onSendClicked.
        getCodeView.isFocusable = viewState.isValid
        getCodeView.isClickable = viewState.isValid
        loadingAnimationView.visibility = viewState.visibility
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeKeyboard()
        setupCodeView()
        setupPhoneField()
    }

    override fun hideKeyboard() {
        enterPhoneField.hideKeyboard()
    }

    override fun animateSaveView() {
        // The 200 ms delay gives the keyboard time to open before updateCodeViewMargins measures
        // its height.
        handler.postDelayed({
            updateCodeViewMargins(this)
        }, 200)
    }

    override fun showKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
        // This listener is one-shot: it removes itself on the first layout pass and requests focus
        // only if the field does not already have it.
        enterPhoneField.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                enterPhoneField.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!enterPhoneField.hasFocus()) {
                    enterPhoneField.requestFocus()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment leaves the foreground.
        hideKeyboard()
    }

    override fun showNotificationError(error: String) {
        // Nothing is shown when the view is null, for example after onDestroyView. The popup is
        // tied to the activity's lifecycle.
        view?.also { fragmentView ->
            NotificationPopupBuilder().apply {
                message = error
                color = CardColor.RED
            }.show(fragmentView, requireActivity().lifecycle)
        }
    }
}
