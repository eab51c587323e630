/*
 * Shows the employee rating screen, with a rating bar, four tip options and a submit button. All
 * input goes to RateEmployeePresenter, and the presenter sends RateTipsState snapshots back
 * through redraw. Moxy gets the presenter from createPresenter, which builds a RateComponent from
 * the "order_id" and "rate_employee" arguments, so instances need the bundle that newInstance
 * fills. Listeners are bound in onViewCreated, once the synthetic views exist. Closing the screen
 * is left to the parent RateEmployeeFragment.
 */
package ru.cynetro.igooods.rate2

import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_rate_emplyee.*
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.delivery.RateEmployee
import ru.cynetro.igooods.rate.RateArgs
import ru.cynetro.igooods.rate.RateComponent
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.order.rate.tips.RateTipsState
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setOnClickCompat

class RateEmployeeFragment2 : LayoutFragment(), RateEmployeeView {

    /**
     * RateComponent.inject inside createPresenter assigns this field, and Moxy keeps whatever
     * createPresenter returns, so it must not be read before the presenter is provided.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: RateEmployeePresenter

    override fun getLayoutId() = R.layout.fragment_rate_emplyee

    @ProvidePresenter
    fun createPresenter(): RateEmployeePresenter {
        // requireArguments throws when no bundle was set, and the !! throws when "rate_employee"
        // is absent; both keys must match the ones newInstance writes.
        RateComponent.builder()
                .setRateArgs(RateArgs(requireArguments().getLong("order_id"), requireArguments().getParcelable<RateEmployee>("rate_employee")!!))
                .setDependencies(App.getInstance().appComponent)
                .build()
                .inject(this)
        // Returns the instance that inject has just assigned, so the presenter built by the
        // component is the one bound to this view.
        return presenter
    }

    override fun showNotificationError(error: String) {
        // Once the fragment's view is gone, view is null and the error popup is skipped instead of
        // being shown on a detached view.
        view?.let {
            NotificationPopupBuilder().apply {
                setMessage(error)
                setColor(CardColor.RED)
                show(it, requireActivity().lifecycle)
            }
        }
    }

    override fun redraw(state: RateTipsState) {
        // Drawing is clipped to the view's outline, so the loaded picture is drawn only inside
        // that outline.
        photoView.setClipToOutline(true)

        Glide.with(requireContext())
                .load(state.picture2)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_employee_placeholder))
                .into(photoView)

        nameView.text = state.name2
        titleView.text = state.title
        // A null points2 leaves the bar at its current value rather than resetting it to zero.
        state.points2?.let { points ->
            ratingBar.rating = points.toFloat()
        }
        // When the state has points, the bar becomes an indicator, so the user can no longer
        // change it.
        ratingBar.setIsIndicator(state.hasPoints())

        noTipsView.setBackgroundResource(state.noTipBackground)
        minTipsView.setBackgroundResource(state.minTipBackground)
        middleTipsView.setBackgroundResource(state.middleTipBackground)
        bigTipsView.setBackgroundResource(state.bigTipBackground)

        applyView.text = state.subtitle
        // Both click and focus follow isSendEnabled, so a disabled button can be neither tapped
        // nor focused.
        applyView.isClickable = state.isSendEnabled
        applyView.isFocusable = state.isSendEnabled

        // The progress view follows tipsVisibility, while the tip title and all four options share
        // leaveTipVisibility.
        progressView.visibility = state.tipsVisibility
        tipsTitleView.visibility = state.leaveTipVisibility
        noTipsView.visibility = state.leaveTipVisibility
        minTipsView.visibility = state.leaveTipVisibility
        middleTipsView.visibility = state.leaveTipVisibility
        bigTipsView.visibility = state.leaveTipVisibility
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTipsListeners()
    }

    /**
     * This fragment must be hosted inside a RateEmployeeFragment, otherwise the cast throws.
     */
    override fun finishIt() {
        (parentFragment as RateEmployeeFragment).finishFlow()
    }

    /**
     * The flow fragment's target must implement RateEmployeeListener. It gets the result before the flow
     * finishes.
     */
    override fun finishAndSetResult(rateEmployee: RateEmployee) {
        (parentFragment as RateEmployeeFragment).apply {
            (targetFragment as RateEmployeeListener).onEmployeeRated(rateEmployee)
        }.finishFlow()
    }

    private fun bindTipsListeners() {
        // Setting ratingBar.rating in redraw also fires this listener, and the fromUser check
        // keeps those programmatic changes from reaching the presenter and starting another
        // redraw.
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                presenter.onRatingChanged(rating)
            }
        }

        noTipsView.setOnClick {
            presenter.onNoTipSelected()
        }

        minTipsView.setOnClick {
            presenter.onMinTipSelected()
        }

        middleTipsView.setOnClick {
            presenter.onMiddleTipSelected()
        }

        bigTipsView.setOnClick {
            presenter.onBigTipSelected()
        }

        // The presenter decides whether this closes the flow, sends the rating, or only opens the
        // tip page.
        applyView.setOnClickCompat {
            presenter.onSubmitClicked()
        }
    }

    companion object {
        /**
         * The keys written here are the same ones createPresenter reads back to build RateArgs.
         */
        fun newInstance(orderId: Long, rateEmployee: RateEmployee): RateEmployeeFragment2 {
            return RateEmployeeFragment2().apply {
                arguments = Bundle().apply {
                    putLong("order_id", orderId)
                    putParcelable("rate_employee", rateEmployee)
                }
            }
        }
    }
}
