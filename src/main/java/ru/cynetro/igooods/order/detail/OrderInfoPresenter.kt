/*
 * Runs the detail screen for one order as a Moxy MVP presenter. It keeps the current Order in a
 * mutable field, turns it into an OrderItem with OrderItemFactory and sends it to the view. User
 * actions such as cancelling, changing the time slot, editing the comment and rating staff start
 * RxJava calls; on success the returned order replaces the field and is rendered again, and errors
 * are turned into a message by ApiErrorConverter. onFirstViewAttach renders once, then subscribes
 * to time-slot picks and push updates, which start a delivery-time change or a reload. Every
 * subscription goes into one CompositeDisposable that onDestroy clears.
 */
package ru.cynetro.igooods.order.detail

import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cynetro.igooods.R
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.delivery.CourierType
import ru.cynetro.igooods.delivery.RateEmployee
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.i.a.c.order.OrderCommands
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider
import ru.cynetro.igooods.order.flow.OrderCommentInteractor
import ru.cynetro.igooods.order.flow.OrderUpdatesStream
import ru.cynetro.igooods.app.feature.orders.OrderActions
import ru.cynetro.igooods.order2.OrderApi
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.timeslot.TimeSlotStore
import ru.cynetro.igooods.navigation.ExternalIntents
import ru.cynetro.igooods.util.Disposables
import ru.cynetro.igooods.util.error.ApiErrorConverter

class OrderInfoPresenter (
    private var order: Order,
    private val interactor: OrderActions,
    private val flowNavigator: OrderNavigator,
    private val externalNavigator: ExternalIntents,
    private val orderAnalyticsInteractor: TimedEventCommands,
    private val checkoutAnalyticsInteractor: OrderCommands,
    private val viewStates: OrderItemFactory,
    private val timeSlotChangedRepository: TimeSlotStore,
    private val resourceManager: ResourceProvider,
    private val getPushOrderUpdateObservable: OrderUpdatesStream,
    private val uiAnalyticsInteractor: OrderAnalyticsSender,
    private val getUpdateOrderCommentInteractor: OrderCommentInteractor,
    private val ordersRepository: OrderApi,
    private val cartOrderIdInteractor: CurrentOrderIdProvider
) : MvpPresenter<OrderDetailView>() {

    /**
     * Cleared only in onDestroy, so a request still running after the view detaches still replaces
     * the order field when it finishes.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs on every attach, not just the first, so the status analytics event is sent again each
     * time a view attaches.
     */
    override fun attachView(view: OrderDetailView) {
        super.attachView(view)

        trackOrderStatus()
    }

    /**
     * Sends a step event for the order's id; its only caller is openInvoice.
     */
    private fun trackCancelAnalytics() {
        orderAnalyticsInteractor.trackOrderStep(order.id)
    }

    private fun trackOrderStatus() {
        uiAnalyticsInteractor.sendOrderStatusUpdated(order.id, order.status)
    }

    fun goBack() {
        flowNavigator.goBack()
    }

    /**
     * Dials only when a courier is assigned and has a phone; otherwise nothing happens.
     */
    fun callCourier() {
        order.courier?.phone?.let { externalNavigator.dial(it) }
    }

    fun callPicker() {
        order.picker?.phone?.let { externalNavigator.dial(it) }
    }

    fun onCancelOrderClicked() {
        cancelOrder()
    }

    fun showCancelDialog(){
        viewState.showCancelDialog(
            resourceManager.getString(R.string.dialog_cancellation_order),
            resourceManager.getString(R.string.order_info_cancel_dialog)
        )
    }

    /**
     * Precondition: order.zoneId must be set, because the !! throws NullPointerException when it
     * is null.
     */
    fun openTimeSlotChange() {
        flowNavigator.openItemSheet(order.timeSlot,order.shopId,order.zoneId!!)
    }

    fun openSupport() {
        flowNavigator.dismissSheet()
    }

    fun openReceipt() {
        flowNavigator.openClaimProducts(order.id)
    }

    fun openInvoice() {
        // The URL is opened and the step event sent only when the order has an invoice.
        order.invoice?.let {
            externalNavigator.openUrl(it)
            trackCancelAnalytics()
        }
    }

    fun editComment(fragment: Fragment) {
        flowNavigator.openNoteEditor(fragment, order.comment)
    }

    fun saveComment(newComment: String) {
        // Both sides are normalised so that null, empty and blank all compare as "". For example,
        // a stored null and a new "  " both give "", so no request is made. A blank new comment is
        // sent as "".
        val prevComment = order.comment.let { if (it.isNullOrBlank()) "" else it }
        val nextComment = newComment.takeIf { it.isNotBlank() }.orEmpty()

        if (prevComment == nextComment) return

        getUpdateOrderCommentInteractor.addOrderComment(order.id, nextComment)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showProgressDialog() }
            .doAfterTerminate { viewState.hideProgressDialog() }
            .subscribeBy(
                onError = { showNotificationError(it) },
                onSuccess = {
                    order = order.copy(comment = it)
                    renderState(viewStates.createOrderItem(order))
                }
            )
            .addTo(disposables)
    }

    fun reloadOrder() {
        refreshOrder()
    }

    override fun onDestroy() {
        Disposables.disposeQuietly(disposables)
    }

    fun openCourierRating(fragment: Fragment) {
        order.courier?.let {
            // The courier itself is passed as the employee to rate, along with the order id.
            val order = this.order

            flowNavigator.openEmployeeTypeSheet(fragment, order.id,it,CourierType.COURIER)
        }

    }

    fun openPickerRating(fragment: Fragment) {
        order.picker?.let {
            val order = this.order
            flowNavigator.openEmployeeTypeSheet(fragment, order.id,it,CourierType.PICKER)
        }
    }

    /**
     * No subscribeOn or observeOn is set here, so threading is whatever OrderActions.cancelOrder
     * provides. doOnSuccess stores and renders the cancelled order before subscribeBy's onSuccess
     * sends analytics, so trackOrderCancelled reads the updated order.
     */
    private fun cancelOrder() {
        interactor.cancelOrder(order.id)
            .doOnSubscribe { viewState.showProgressDialog() }
            .doOnSuccess {
                order = it
                renderState(viewStates.createOrderItem(it))
            }
            .doAfterTerminate { viewState.hideProgressDialog() }
            .subscribeBy(
                onError = { showNotificationError(it) },
                onSuccess = { trackOrderCancelled() }
            )
            .addTo(disposables)
    }

    private fun observePushOrderUpdates() {
        getPushOrderUpdateObservable.pushOrderUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { orderId ->
                if (orderId != null && orderId == order.id) {
                    refreshOrder()
                }
            }
            .addTo(disposables)
    }

    private fun requestDeliveryTimeChange(deliveryTime: TimeSlot) {
        interactor.changeTimeSlot(order.id, deliveryTime)
            .doOnSubscribe { viewState.showProgressDialog() }
            .doOnSuccess {
                order = it
                renderState(viewStates.createOrderItem(it))
            }
            .doAfterTerminate { viewState.hideProgressDialog() }
            .subscribeBy(
                onError = { showNotificationError(it) },
                onSuccess = {
                    viewState.showError(resourceManager.getString(R.string.order_info_delivery_time_changed))
                    updateTimeSlot(it.id,deliveryTime.asap)
                    trackDeliveryTimeChange(deliveryTime)
                }
            )
            .addTo(disposables)
    }

    private fun observeTimeSlotChanges() {
        timeSlotChangedRepository
            .getTimeSlotSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every slot the store emits starts a change request. Nothing checks whether it
                // equals the order's current slot.
                onDeliveryTimeSelected(it)
            }
            .addTo(disposables)
    }

    private fun onDeliveryTimeSelected(newDeliveryTime: TimeSlot) {
        requestDeliveryTimeChange(newDeliveryTime)
    }

    private fun trackDeliveryTimeChange(deliveryTime: TimeSlot) {
        orderAnalyticsInteractor.setDeliveryTime(order.id, deliveryTime.date)
    }

    private fun showNotificationError(error: Throwable) {
        // Any failure, network or otherwise, goes through the same converter and is shown as one
        // message.
        viewState.showError(ApiErrorConverter.INSTANCE.convert(error).resolveMessage(false, null, null))
    }

    private fun renderState(orderItem: OrderItem) {
        viewState.showOrderItem(orderItem)
    }

    private fun refreshOrder(){
        // Reloading uses completeOrder with the current id and shows setLoading, not the progress
        // dialog used by the user actions.
        interactor.completeOrder(order.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.setLoading(true) }
            .doOnSuccess {
                order = it
                renderState(viewStates.createOrderItem(it))
            }
            .doAfterTerminate { viewState.setLoading(false) }
            .doOnError { showNotificationError(it) }
            // errors are already shown in doOnError
            .subscribeBy(onError = {})
            .addTo(disposables)
    }

    private fun trackOrderCancelled() {
        orderAnalyticsInteractor.trackOrderView(order.id)
    }

    /**
     * The order held in memory is rendered first. After that, slot and push subscriptions are
     * added to disposables, which onDestroy clears.
     */
    override fun onFirstViewAttach() {
        renderState(viewStates.createOrderItem(order))

        observeTimeSlotChanges()
        observePushOrderUpdates()
    }

    fun rateEmployee(rateEmployee: RateEmployee){
        // The when has no else, so it must cover every CourierType value. Only the local copy of
        // the order changes and nothing is re-rendered. The event is then published on the
        // repository's subject for its other subscribers.
        order = when(rateEmployee.type){
            CourierType.PICKER -> order.copy(picker = (rateEmployee.employee))
            CourierType.COURIER -> order.copy(courier = (rateEmployee.employee))
        }
        ordersRepository.getRateEmployeeSubject().onNext(rateEmployee)
    }

    private fun updateTimeSlot(orderId: Long,isChanged : Boolean) {
        // isChanged receives deliveryTime.asap from requestDeliveryTimeChange, and the remaining
        // booleans are fixed. The current cart order id is sent alongside the changed order's id.
        checkoutAnalyticsInteractor.trackOrderRate(orderId,isChanged,true)
        checkoutAnalyticsInteractor.trackDeliveryAvailability(
            false, true, orderId, cartOrderIdInteractor.getCurrentOrderId()
        )
    }
}
