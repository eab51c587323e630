/*
 * Keeps the chosen star rating and tip option, and turns them into RateTipsState through
 * RateTipsFactory. Each tip selection or rating change updates this state and pushes the unrated
 * variant to the view. The rated variant appears only while the rate request is subscribed. On
 * submit, the presenter dismisses when nothing was chosen. When a rating is set, it sends the
 * rating in the background and on success returns the employee with updated points. With only a
 * tip chosen, it opens the tip page and finishes.
 */
package ru.cynetro.igooods.rate2

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cynetro.igooods.R
import ru.cynetro.igooods.delivery.CourierType
import ru.cynetro.igooods.delivery.RateEmployee
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands
import ru.cynetro.igooods.i.a.rate.RateInteractor
import ru.cynetro.igooods.navigation.ExternalIntents
import ru.cynetro.igooods.rate2.RatingOption.BIG
import ru.cynetro.igooods.rate2.RatingOption.MIDDLE
import ru.cynetro.igooods.rate2.RatingOption.MIN
import ru.cynetro.igooods.rate2.RatingOption.NO
import ru.cynetro.igooods.order.rate.tips.RateTipsFactory
import ru.cynetro.igooods.util.NetworkUtils
import ru.cynetro.igooods.util.disposeQuietly

@InjectViewState
class RateEmployeePresenter(
        private val orderId: Long,
        private val rateEmployee: RateEmployee,
        private val viewStates: RateTipsFactory,
        private val rateEmployeeIntaractor: RateInteractor,
        private val externalNavigator: ExternalIntents,
        private val resourceManager: ResourceProvider,
        private val deliveryAnalyticsInteractor: DeliveryTypeCommands
) : MvpPresenter<RateEmployeeView>() {

    /**
     * Holds the rate request so that onDestroy can release it together with the presenter.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null means no stars are chosen, and onRatingChanged stores a rating of 0 as null.
     */
    private var rating: Float? = null

    /**
     * Null means the user has not touched any tip option, while NO is an explicit choice to leave
     * no tip.
     */
    private var tipsType: RatingOption? = null

    // Tip amount in rubles for the selected option
    private val tipAmount: Int
        get() = when (tipsType) {
            // A null value or NO reaches the error branch, so this getter may only be read once
            // both are ruled out, as openTipsUrl does.
            MIN -> 29
            MIDDLE -> 59
            BIG -> 99
            else -> error("unknown tips type")
        }

    /**
     * The two states differ only in the flag passed to createState, true here and false in
     * unratedState.
     */
    private val ratedState
        get() = viewStates.createState(rating, tipsType, true)

    private val unratedState
        get() = viewStates.createState(rating, tipsType, false)

    fun onNoTipSelected() {
        tipsType = NO
        redraw()
    }

    fun onMinTipSelected() {
        tipsType = MIN
        redraw()
    }

    fun onMiddleTipSelected() {
        tipsType = MIDDLE
        redraw()
    }

    fun onBigTipSelected() {
        tipsType = BIG
        redraw()
    }

    fun onRatingChanged(rating: Float) {
        // Clearing the bar counts as no rating: 0f becomes null, and with no tip chosen a submit
        // then only dismisses.
        this.rating = if (rating == 0f) null else rating
        redraw()
    }

    fun onSubmitClicked() {
        // Dismissal needs both values unset, so a rating of 4 with no tip, or a tip with no
        // rating, goes on to submitRating.
        val dismiss = rating == null && tipsType == null
        if (dismiss) {
            viewState.finishIt()

        } else {
            submitRating()
        }
    }

    private fun submitRating() {
        // Tip tracking runs before the request, so it is recorded even if sending the rating later
        // fails.
        trackTipsShown()
        rating?.let {
            // The float rating is truncated, so 3.5 is sent as 3. While the request runs the view
            // shows ratedState, and after success or error it goes back to unratedState. On
            // success the presenter tracks the rating, opens the tip page and returns an employee
            // copy whose points equal the sent value.
            rateEmployeeIntaractor.getRate(orderId, rateEmployee.employee.id, it.toInt())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { redrawRated() }
                    .doAfterTerminate { redraw() }
                    .subscribeBy(
                            onError = {
                                viewState.showNotificationError(resourceManager.getString(if (NetworkUtils.isNetworkAvailable()) {
                                    // The message is chosen by network availability at the time
                                    // the error arrives.
                                    R.string.notification_error_default_rate_employee
                                } else {
                                    R.string.notification_error_network_rate_employee
                                }))
                            },
                            onComplete = {
                                trackRating(rating!!.toInt())
                                openTipsUrl()
                                viewState.finishAndSetResult(rateEmployee.copy(
                                        employee = rateEmployee.employee.copy(points = rating!!.toInt())
                                ))
                            })
                    .addTo(disposables)
        } ?: run {
            // Without a rating nothing is sent and no result is returned, and openTipsUrl does
            // nothing when NO was chosen.
            openTipsUrl()
            viewState.finishIt()
        }
    }

    private fun redraw() {
        viewState.redraw(unratedState)
    }

    private fun redrawRated() {
        viewState.redraw(ratedState)
    }

    private fun trackTipsShown() {
        val tipsAmount = tipsType

        if (tipsAmount != null && tipsAmount != NO) {
            // The second argument is true only for CourierType.PICKER, and the call happens only
            // for MIN, MIDDLE or BIG.
            deliveryAnalyticsInteractor.selectDeliveryMode(orderId, rateEmployee.type == CourierType.PICKER, rateEmployee.employee.id)
        }
    }

    private fun trackRating(rate: Int) {
        // This runs only after the request completes, with the same truncated value that was sent.
        deliveryAnalyticsInteractor.selectDeliveryModeWithQuantity(orderId, rateEmployee.type == CourierType.PICKER, rateEmployee.employee.id, rate)
    }

    private fun openTipsUrl() {
        tipsType?.let {
            // Choosing NO opens no page, which also keeps tipAmount from reaching its error
            // branch.
            if (it != NO) {
                // For MIDDLE this gives leaveTipUrl + "?amount=59&currency=rub".
                val url = String.format("%s?amount=%d&currency=rub", rateEmployee.employee.leaveTipUrl, tipAmount)
                externalNavigator.openUrl(url)
            }
        }
    }

    override fun onDestroy() {
        // Releases the rate request subscription when the presenter is destroyed.
        disposables.disposeQuietly()
    }

    override fun attachView(view: RateEmployeeView) {
        super.attachView(view)
        // Each time a view attaches it gets the current rating and tip choice, redrawn as the
        // unrated state.
        redraw()
    }
}
