/*
 * Edits a comment on one product inside a bottom-sheet dialog. newInstance packs the comment,
 * product name and ids into arguments, and initPresenter turns them into ProductInfoParams to
 * build a component that injects the presenter. Clicks, text edits and keyboard events go to
 * CommentPresenter, which drives the screen back through the CommentView callbacks. Views are
 * looked up by id on each use, so requireView throws if any of these callbacks runs while no view
 * exists.
 */
package ru.cynetro.igooods.comment.ui

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.di.productcomment.ProductComponentImpl
import ru.cynetro.igooods.di.productcomment.ProductInfoParams
import ru.cynetro.igooods.product.comment.SheetItemState
import ru.cynetro.igooods.product.comment.SheetTextSource
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.onClick
import ru.cynetro.igooods.util.ext.hideKeyboard
import ru.cynetro.igooods.util.screen.getBottomInset
import ru.cynetro.igooods.util.text.SimpleTextWatcher
import ru.cynetro.igooods.util.ui.behavior.BottomSheetCustomDialogFragment

class ProductCommentFragment : LayoutFragment(), CommentView {

    /**
     * Filled by injectMembers in initPresenter; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CommentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_product_comment

    private fun disableSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
    }

    private fun initClickListeners() {
        // Closing assumes the parent is a BottomSheetCustomDialogFragment; the hard cast throws if
        // this fragment is hosted anywhere else, unlike the safe casts in finishWithComment.
        requireView().findViewById<View>(R.id.closeView).onClick {
            (parentFragment as BottomSheetCustomDialogFragment).dismiss()
        }
        requireView().findViewById<View>(R.id.clearView).onClick {
            presenter.clearComment()
        }
        requireView().findViewById<View>(R.id.saveView).onClick {
            presenter.onSaveClicked()
        }
    }

    /**
     * Both opening and closing the keyboard send the same presenter request; registering against
     * viewLifecycleOwner binds the listener to this view's lifetime rather than the fragment's.
     */
    private fun initKeyboardListener() {
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    presenter.onSaveAnimationRequested()
                }
            },
        )
    }

    private fun initCommentListener() {
        requireView().findViewById<EditText>(R.id.commentView).addTextChangedListener(
            object : SimpleTextWatcher() {
                // Fires after every edit, including the setText in redrawComment, so the presenter
                // also hears text it pushed itself; a null editable would arrive as the string
                // "null".
                override fun afterTextChanged(editable: Editable?) {
                    presenter.onCommentChanged(editable.toString())
                }
            },
        )
    }

    override fun showError(error: String) {
        // The view is read once and null-checked, so an error arriving after the view is gone is
        // dropped instead of throwing.
        val rootView = view
        if (rootView != null) {
            val notification = NotificationPopupBuilder()
            notification.setMessage(error)
            notification.setColor(CardColor.RED)
            notification.show(rootView, requireActivity().lifecycle)
        }
    }

    /**
     * The listener is the parent dialog's target fragment; with the safe casts, a missing listener
     * just skips delivery, and dismissal happens only for an AppCompatDialogFragment parent.
     */
    override fun finishWithComment(comment: String, id: Long) {
        (parentFragment?.targetFragment as? CommentSaveListener)?.onCommentSaved(comment, id)
        (parentFragment as? AppCompatDialogFragment)?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initKeyboardListener()
        initClickListeners()
        disableSwipeRefresh()
        initCommentListener()
    }

    /**
     * Reads the keys written by newInstance: a missing comment becomes an empty string, a missing
     * product name throws through !!, and missing ids read as 0. Returns the field injectMembers
     * has just filled.
     */
    fun initPresenter(): CommentPresenter {
        ProductComponentImpl.builder()
            .setProductInfo(
                ProductInfoParams(
                    requireArguments().getString(ARG_COMMENT) ?: "",
                    requireArguments().getString(ARG_PRODUCT_NAME)!!,
                    requireArguments().getLong(ARG_PRODUCT_ID),
                    requireArguments().getLong(ARG_ORDER_ID),
                ),
            )
            .setParentComponent(App.getInstance().getComponent2())
            .build()
            .injectMembers(this)
        return presenter
    }

    override fun hideKeyboard() {
        requireView().findViewById<View>(R.id.commentView).hideKeyboard()
    }

    /**
     * Sets 16 dp on each side and a bottom margin of the system bottom inset plus 12 dp; an inset
     * of 48 px with 12.dpToPx() giving 24 yields 72 px. Reassigning layoutParams applies it.
     */
    override fun animateSaveView() {
        val bottomInset = getBottomInset(requireActivity())
        val params = requireView().findViewById<TextView>(R.id.saveView).layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(16.dpToPx(), 0, 16.dpToPx(), bottomInset + 12.dpToPx())
        requireView().findViewById<TextView>(R.id.saveView).layoutParams = params
    }

    /**
     * Maps state fields onto views: order sets clear-button visibility; label, iconRes and color
     * set save-button text, text colour and background; isVisible and isEnabled set its
     * focusability and clickability; titleRes sets progress visibility.
     */
    override fun redrawButton(productCommentSaveButtonViewState: SheetItemState) {
        requireView().findViewById<FrameLayout>(R.id.clearView).visibility = productCommentSaveButtonViewState.order
        requireView().findViewById<TextView>(R.id.saveView).setText(productCommentSaveButtonViewState.label)
        requireView().findViewById<TextView>(R.id.saveView).setTextColor(productCommentSaveButtonViewState.iconRes)
        requireView().findViewById<TextView>(R.id.saveView).setBackgroundResource(productCommentSaveButtonViewState.color)
        requireView().findViewById<TextView>(R.id.saveView).isFocusable = productCommentSaveButtonViewState.isVisible
        requireView().findViewById<TextView>(R.id.saveView).isClickable = productCommentSaveButtonViewState.isEnabled
        requireView().findViewById<LottieAnimationView>(R.id.progressView).visibility = productCommentSaveButtonViewState.titleRes
    }

    override fun redrawComment(productCommentViewState: SheetTextSource) {
        requireView().findViewById<TextView>(R.id.productNameView).text = productCommentViewState.subtitle
        // Selecting up to length puts the cursor after the last character, so a 12-character
        // comment leaves it at index 12.
        requireView().findViewById<EditText>(R.id.commentView).setText(productCommentViewState.title)
        requireView().findViewById<EditText>(R.id.commentView)
            .setSelection(requireView().findViewById<EditText>(R.id.commentView).length())
    }

    companion object {
        private const val ARG_COMMENT = "comment"
        private const val ARG_PRODUCT_NAME = "product_name"
        private const val ARG_PRODUCT_ID = "product_id"
        private const val ARG_ORDER_ID = "order_id"

        fun newInstance(comment: String?, productName: String, productId: Long, orderId: Long): Fragment =
            ProductCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMMENT, comment)
                    putString(ARG_PRODUCT_NAME, productName)
                    putLong(ARG_PRODUCT_ID, productId)
                    putLong(ARG_ORDER_ID, orderId)
                }
            }
    }
}
