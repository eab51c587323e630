/*
 * Shows one replacement product in a bottom sheet that opens collapsed and sizes to its content.
 * initPresenter builds the replacement component and injects the presenter, which pushes state
 * back through showState. Each time the view is torn down, a CheckoutFragment target is told to
 * refresh its promo.
 */
package ru.cynetro.igooods.replacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.di.checkout.replacement.ReplacementComponent
import ru.cynetro.igooods.di.checkout.replacement.ReplacementParams
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment
import ru.cynetro.igooods.checkout2.CheckoutFragment
import ru.cynetro.igooods.ui.checkout.adapter.view.CheckoutReplacementProductView
import ru.cynetro.igooods.util.ext.dpToPx

class ReplacementProductFragment : BaseBottomSheetDialogFragment(), ReplacementView {

    @Inject
    lateinit var presenter: ReplacementPresenter

    override fun isStartExpanded(): Boolean {
        return false
    }

    override fun isFitToContents(): Boolean {
        return true
    }

    // Fixes the scroll view height to its first laid-out height
    private fun adjustScrollHeight() {
        // The listener removes itself on the first layout pass, so the height is pinned once and
        // later content changes keep that size.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireView().findViewById<NestedScrollView>(R.id.scrollView).viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val params = requireView().findViewById<NestedScrollView>(R.id.scrollView).layoutParams as FrameLayout.LayoutParams
                    params.height = requireView().findViewById<NestedScrollView>(R.id.scrollView).height
                    requireView().findViewById<NestedScrollView>(R.id.scrollView).layoutParams = params
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustScrollHeight()
        // Setting padding here, after super.onViewCreated, replaces any padding the layout
        // declares for contentLayout: 16 dp on both sides and 56 dp below.
        requireView().findViewById<ConstraintLayout>(R.id.contentLayout).setPadding(16.dpToPx(), 0, 16.dpToPx(), 56.dpToPx())
    }

    override fun showState(state: ReplacementInfoProvider) {
        requireView().findViewById<CheckoutReplacementProductView>(R.id.replacementProductView).bindReplacementState(state.getInfo())
        requireView().findViewById<CheckoutReplacementProductView>(R.id.replacementProductView).checkoutWriter = presenter.checkoutWriter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_replacement_product, container, false)
    }

    override fun onDestroyView() {
        (targetFragment as? CheckoutFragment)?.onPromoChanged()
        super.onDestroyView()
    }

    /**
     * The result of injectMembers is discarded; let returns the presenter field it has just
     * filled.
     */
    fun initPresenter(): ReplacementPresenter =
        ReplacementComponent.builder()
            .setParams(ReplacementParams())
            .setParentComponent(App.getInstance().getComponent2())
            .build()
            .injectMembers(this)
            .let { presenter }
}
