/*
 * Hosts the authentication flow as a sheet built on PhotoDialogBase. createContentFragment picks
 * the phone-entry screen when no phone was passed, and the code screen otherwise. The back and
 * dismiss buttons are mutually exclusive and follow the child back stack depth.
 * updateNavigationVisibility sets their first state in onViewCreated, and the listener added in
 * onActivityCreated updates them on each back stack change. The support button hides the keyboard
 * and asks SupportPresenter to load support, with progress shown through the dialog field.
 */
package ru.cynetro.igooods.auth.support

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.di.component.flow.FlowComponent
import ru.cynetro.igooods.auth.AuthEntryPoint
import ru.cynetro.igooods.auth.confirm.AuthCodeFragment
import ru.cynetro.igooods.auth.sms.AuthPhoneFragment
import ru.cynetro.igooods.dialog2.ProgressDialogFactory
import ru.cynetro.igooods.common.sheet.PhotoDialogBase
import ru.cynetro.igooods.util.ext.setOnClickCompat

class AuthFlowFragment : PhotoDialogBase(), SupportView {

    @Inject
    lateinit var presenter: SupportPresenter

    /**
     * Holds a single progress dialog, replaced by showProgressDialog and cleared in onDestroyView.
     */
    private var dialog: AppCompatDialog? = null


    companion object {
        private const val ARG_PHONE = "phone"
        private const val ARG_FROM = "from"
        private const val ARG_TIMER = "timer"

        /**
         * Phone may be null, which later selects the phone-entry screen. A null timer becomes 0L.
         */
        fun newInstance(phone: String?, from: AuthEntryPoint, timer: Long?): AuthFlowFragment {
            return AuthFlowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE, phone)
                    putSerializable(ARG_FROM, from)
                    putLong(ARG_TIMER, timer ?: 0L)
                }
            }
        }
    }


    /**
     * Works only on the passed fragment and manager. A depth above zero shows back and hides
     * dismiss; for example, depth 1 gives back VISIBLE and dismiss GONE, and depth 0 gives the
     * reverse.
     */
    private fun AuthFlowFragment.syncVisibility(fragment: AuthFlowFragment, fragmentManager: FragmentManager) {
        fragment.requireView().findViewById<FrameLayout>(R.id.backView).visibility = if (fragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
        fragment.requireView().findViewById<FrameLayout>(R.id.dismissView).visibility = if (fragmentManager.backStackEntryCount > 0) View.GONE else View.VISIBLE
    }

    /**
     * Applies the same rule as syncVisibility to childFragmentManager. It is needed at start
     * because the back stack listener fires only on changes.
     */
    private fun updateNavigationVisibility() {
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        if (backStackEntryCount == 0) {
            requireView().findViewById<FrameLayout>(R.id.backView).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.dismissView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.backView).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.dismissView).visibility = View.GONE
        }
    }

    private fun hideKeyboard() {
        val systemService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
        val manager = systemService as? InputMethodManager
        // When the fragment view is null, the activity decor view's token is used instead.
        manager?.hideSoftInputFromWindow(
            view?.windowToken ?: requireActivity().window.decorView.windowToken,
            0
        )
    }

    private fun setupClickListeners() {
        requireView()
            .findViewById<View>(R.id.backView)
            .setOnClickCompat {
                // The guard makes a tap with an empty back stack do nothing.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                }
            }

        requireView()
            .findViewById<View>(R.id.dismissView)
            .setOnClickCompat { dismissSheet() }

        requireView()
            .findViewById<View>(R.id.supportView)
            .setOnClickCompat {
                // The keyboard is hidden before the presenter loads support.
                hideKeyboard()
                presenter.loadSupport()
            }
    }

    private fun observeBackStack() {
        childFragmentManager.apply {
            // Inside apply, `this` is childFragmentManager, so the listener passes the child
            // manager's depth to syncVisibility.
            addOnBackStackChangedListener {
                val fragmentManager = this
                syncVisibility(this@AuthFlowFragment, fragmentManager)
            }
        }
    }
    fun inject(): SupportPresenter {
        // Builds a FlowComponent on the App component and fills `presenter`. This must run before
        // any support tap reaches the presenter.
        FlowComponent.builder()
            .module(App.getInstance().getComponent())
            .build()
            .inject(this)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateNavigationVisibility()
        setupClickListeners()
    }


    override fun hideProgressDialog() {
        dialog?.dismiss()
    }

    override fun showProgressDialog() {
        hideProgressDialog()
        // Dismissing first keeps dialogs from stacking.
        dialog = ProgressDialogFactory().create(requireContext())
        dialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeBackStack()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Leaving from CHECKOUT keeps the keyboard as it is, and every other entry point hides it
        // on dismiss.
        if (requireArguments().getSerializable(ARG_FROM) != AuthEntryPoint.CHECKOUT) {
            hideKeyboard()
        }
    }

    override fun createContentFragment(): Fragment {
        // A null phone leads to AuthPhoneFragment, which gets only the entry point. Otherwise the
        // code screen gets phone, entry point and timer, where 0 means none was given.
        val phone = requireArguments().getString(ARG_PHONE)

        val from = requireArguments().getSerializable(ARG_FROM) as AuthEntryPoint
        val timer = requireArguments().getLong(ARG_TIMER)

        if (phone == null) {
            return AuthPhoneFragment.newInstance(from)
        }

        return AuthCodeFragment.newInstance(phone, from, timer)
    }

    override fun isFitToContents(): Boolean {
        // Tells PhotoDialogBase to fit the sheet to its content.
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_auth_flow
    }
}
