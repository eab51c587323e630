/*
 * Presenter for the checkout screen that connects a cart/checkout interactor, a navigator,
 * analytics and several repositories to a CheckoutFlowView. On the first attach it subscribes to
 * interactor streams and collects the subscriptions in one CompositeDisposable, which
 * submitCheckout releases. Every later attach records analytics and applies any stored
 * online-payment result. An order attempt goes through validateAndProceed or onRetry: a
 * ValidationResult from the interactor either leads to makeOrder or Google Pay, or scrolls to the
 * failing item or shows a dialog. makeOrder hands the interactor callbacks, and outcomes return
 * through them as dialogs, timers, navigation or completeOrder.
 */
package ru.cynetro.igooods.checkout2

import android.app.Activity
import android.content.Intent
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.URL
import ru.cynetro.igooods.R
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository
import ru.cynetro.igooods.i.a.c.order.OrderCommands
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics
import ru.cynetro.igooods.cart.error.OrderCartView
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase
import ru.cynetro.igooods.data.abtest.ABTestRepository
import ru.cynetro.igooods.order.cart.CartRepository
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore
import ru.cynetro.igooods.offer.OfferLinkSource
import ru.cynetro.igooods.order2.OrderApi
import ru.cynetro.igooods.payment.PaymentRepository
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.address.YesNo
import ru.cynetro.igooods.model.payment.PaymentType
import ru.cynetro.igooods.product.SubstitutionPolicy
import ru.cynetro.igooods.checkout.items.ItemsSourceFactory
import ru.cynetro.igooods.checkout.item.CheckoutViewType
import ru.cynetro.igooods.checkout.model.validation.ValidationResult
import ru.cynetro.igooods.checkout.model.validation.ValidationType
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator
import ru.cynetro.igooods.common.fragment.MvpFragment
import ru.cynetro.igooods.util.disposeQuietly
import ru.cynetro.igooods.util.format.PriceFormatter

class CheckoutPresenter(
    private val interactor: OrderCartView,
    private val checkoutStates: ItemsSourceFactory,
    private val checkoutNavigator: CheckoutNavigator,
    private val checkoutAnalyticsInteractor: OrderCommands,
    private val resourceManager: ResourceProvider,
    private val getInvalidateProductsInteractor: InvalidateProductsUseCase,
    private val propertyAnalyticsInteractor: PropertyAnalytics,
    private val abTestRepository: ABTestRepository,
    private val cartRepository: CartRepository,
    private val offerLinkRepository: OfferLinkSource,
    private val ordersRepository: OrderApi,
    private val endpointRepository: EndpointStore,
    private val cardRepository: PaymentCardRepository,
    private val checkoutDatabaseRepository: CheckoutDatabaseRepository<ru.cynetro.igooods.address.CheckoutTempData>,
    private val paymentRepository: PaymentRepository,
) : MvpFragment<CheckoutFlowView>(), CheckoutFlowPresenterView {

    /**
     * Holds every subscription made by the subscribe methods. It is cleared only in
     * submitCheckout, so these streams keep running between detach and reattach.
     */
    private val disposables = CompositeDisposable()

    /** The view state, under the call form this presenter uses. */
    private fun view(): CheckoutFlowView = viewState
    /**
     * Stays null until offerLinkRepository emits a value, and getTitle returns it as is, so the
     * title can be null before that or after an error.
     */
    private var offerLink: String? = null
    /**
     * Built in subscribePublicOffer and returned by getSubtitle. It remains null if the request
     * fails, because errors are swallowed.
     */
    private var publicOfferUrl: String? = null
    /**
     * Latch that makes trackAddressEntered fire at most once for this presenter, however many
     * times checkAllFieldsFilled sees complete fields.
     */
    private var addressFilled = false

    /**
     * Runs on every attach, unlike onFirstViewAttach, so screen and delivery tracking repeat each
     * time the view comes back, and a payment result stored while detached is shown then.
     */
    override fun attachView(view: CheckoutFlowView) {
        super.attachView(view)
        trackScreenView()
        trackDelivery()
        applyPendingPaymentResult()
    }

    /**
     * Runs only once for this presenter, so the stream subscriptions are not duplicated across
     * reattaches.
     */
    override fun onFirstViewAttach() {
        subscribeCheckoutUpdates()
        subscribeConfirmedPhone()
        subscribeOnlinePaymentResult()
        subscribeEmptyTimeSlots()
        trackCheckoutOpened()
        subscribePublicOffer()
    }

    /**
     * Each emission starts makeOrder again, which rebinds the whole callback set on the
     * interactor.
     */
    private fun subscribeConfirmedPhone() {
        interactor.getCartUpdates()
            .subscribe { makeOrder() }
            .addTo(disposables)
    }

    /**
     * Errors are ignored. Each emission passes null to setSelectedAddress, which clears the
     * current selection.
     */
    private fun subscribeEmptyTimeSlots() {
        interactor.observeOrderClicks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onNext = {
                    interactor.setSelectedAddress(null)
                },
            )
            .addTo(disposables)
    }

    /**
     * Stores each emitted value back on the interactor so that applyPendingPaymentResult can read
     * it on the next attach.
     */
    private fun subscribeOnlinePaymentResult() {
        interactor.observeCart()
            .subscribe { interactor.setCartOrder(it) }
            .addTo(disposables)
    }

    /**
     * Each cart state is turned into an items source and redrawn on the main thread.
     * handleValidationResult later reads the latest state through cartStateSubject.value.
     */
    private fun subscribeCheckoutUpdates() {
        interactor.cartStateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view().redraw(checkoutStates.createItemsSource(it))
            }
            .addTo(disposables)
    }

    /**
     * Two independent requests fill offerLink and publicOfferUrl. If either fails, its field keeps
     * the old value.
     */
    private fun subscribePublicOffer() {
        offerLinkRepository.offerLink
            .subscribeBy(
                onError = {},
                onSuccess = {
                    offerLink = it
                },
            )
            .addTo(disposables)

        // Only the protocol and host of the configured endpoint are kept; its path and port are
        // dropped. The offer path is then appended, and a null offerUrl leaves just the protocol
        // and host.
        ordersRepository.getPublicOffer(cartRepository.order.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onSuccess = {
                    publicOfferUrl = with(
                        endpointRepository.getEndpoint()
                            .let { URL(it) }) { "$protocol://$host${it.offerUrl.orEmpty()}" }
                },
            )
            .addTo(disposables)
    }

    /**
     * The lambdas are passed by position, so the interactor's parameter order decides which
     * outcome each one handles. Two different slots both start the payment timer, and one opens
     * payment with a link and a validation error.
     */
    private fun makeOrder() {
        interactor.bindCallbacks(
            { view().showLoading() },
            { view().hideLoading() },
            { completeOrder() },
            { showPaymentErrorMessage(it) },
            { showWrongZoneDialog(it) },
            { setMessage(it) },
            { time -> startPaymentTimer(time) },
            { cartDeprecated -> showCartDeprecatedDialog(cartDeprecated) },
            { error2 -> showPromoError(error2) },
            { startPaymentTimer(it) },
            { link, validationError ->
                checkoutNavigator.openPayment(link, validationError)
            },
            { showOnlinePaymentUnavailable(null) },
            { showPaymentError(it) },
        )
    }

    // Handles an online payment result that arrived while the view was detached
    private fun applyPendingPaymentResult() {
        // A successful result completes the order. Otherwise its message goes to the
        // unavailable-payment dialog. Setting the stored value to null afterwards makes sure the
        // result is applied only once.
        interactor.getCartOrder()?.let { paymentResult ->
            if (paymentResult.result) {
                completeOrder()
            } else {
                showOnlinePaymentUnavailable(paymentResult.message)
            }
            interactor.setCartOrder(null)
        }
    }

    /**
     * Payment-type and checkout-start events are tracked first. Then the order id, a copy of the
     * selected address and the disclaimer flag are captured before notifyCartChanged runs and the
     * delivery-time sheet opens.
     */
    private fun completeOrder() {
        trackPaymentType()
        trackCheckoutStart()
        val id = interactor.cartOrderId
        // The !! requires an address to be selected; a null selection throws here before any
        // navigation happens.
        val address = interactor.selectedAddress!!.copy()
        val hideDisclaimer = interactor.hasProducts()
        interactor.notifyCartChanged()
        checkoutNavigator.showDeliveryTimeSheet(id, address, hideDisclaimer)

        // Sends Unit into the stream returned by the use case so that its observers can react to
        // the completed order.
        getInvalidateProductsInteractor.invoke().onNext(Unit)

        // Tracked only when a count is present. toInt keeps only the low 32 bits of a larger
        // number.
        interactor.cartCount?.let {
            propertyAnalyticsInteractor.trackRoomCount(it.toInt())
        }

        // This branch applies only to the NEW_CARD payment type. It loads the saved cards,
        // switches the stored payment type to ONLINE and persists the chosen card's id, brand and
        // pan. An empty list changes nothing, and errors are ignored.
        if (interactor.orderDetails == PaymentType.NEW_CARD) {
            cardRepository.paymentCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { list ->
                    if (list.isNotEmpty()) {
                        // Prefers the card marked main and otherwise takes the first one. For
                        // example, [A(main=false), B(main=true)] gives B, while [A(main=null),
                        // B(main=false)] gives A.
                        val cardToSave = list.firstOrNull { it.main == true } ?: list.first()
                        paymentRepository.setPaymentType(PaymentType.ONLINE)
                        checkoutDatabaseRepository.setOnlinePaymentCardId(cardToSave.id)
                        // A null brand is stored as an empty string.
                        checkoutDatabaseRepository.setOnlinePaymentCardBrand(
                            cardToSave.brand ?: ""
                        )
                        checkoutDatabaseRepository.setOnlinePaymentCardPan(cardToSave.pan)
                    }
                }
                .doOnError {
                }
                .subscribe({}, {})
        }
    }

    /**
     * Address and personal failures scroll to the index just above the matching checkout item. If
     * no cart state exists yet, the method returns without scrolling. For example, with items
     * [HEADER, PERSONAL, ADDRESS], an ADDRESS failure scrolls to position 1.
     */
    private fun handleValidationResult(validationResult: ValidationResult) {
        when (validationResult.validateType) {
            ValidationType.ADDRESS -> {
                val itemPosition = interactor.cartStateSubject.value
                    ?.checkoutItems
                    ?.indexOfFirst { it.value == CheckoutViewType.ADDRESS || it.value == CheckoutViewType.ADDRESS_READ_ONLY }
                    ?: return
                view().scrollToPosition(itemPosition - 1)
            }

            ValidationType.PERSONAL -> {
                val itemPosition = interactor.cartStateSubject.value
                    ?.checkoutItems
                    ?.indexOfFirst { it.value == CheckoutViewType.PERSONAL }
                    ?: return
                view().scrollToPosition(itemPosition - 1)
            }

            // A time-slot failure shows the empty-slots dialog, and every other validation type is
            // ignored.
            ValidationType.TIME_SLOT -> showEmptyTimeSlotsDialog()

            else -> {}
        }
    }

    private fun startPaymentTimer(integer: Int?) {
        // The server value is in seconds and is converted to milliseconds. For example, 30 becomes
        // 30000, and null falls back to 120000.
        val timeOutValue = integer?.times(1000) ?: 120000 //2 min in millisecond by default
        // The !! requires a cart id; a missing id throws before the auth flow opens.
        val token = interactor.cartId!!
        checkoutNavigator.showAuthFlow(token, timeOutValue.toLong())
    }

    private fun trackCheckoutOpened() {
        checkoutAnalyticsInteractor.choosePayment(
            interactor.orderDetails,
            interactor.cartOrderCode
        )
    }

    private fun trackAddressEntered() {
        checkoutAnalyticsInteractor.trackOrderStart()
    }

    private fun trackTimeSlot(id: Long, asap: Boolean) {
        checkoutAnalyticsInteractor.trackOrderRate(id, asap, false)
    }

    private fun trackOrderAttempt() {
        checkoutAnalyticsInteractor.trackOrderDetails()
    }

    private fun trackPaymentType() {
        checkoutAnalyticsInteractor.submitOrder(interactor.orderDetails)
    }

    private fun trackAsap(emptyOrder: Boolean) {
        // The cart order id is passed for both id parameters.
        checkoutAnalyticsInteractor.trackDeliveryAvailability(
            emptyOrder,
            false,
            interactor.cartOrderId,
            interactor.cartOrderId
        )
    }

    private fun trackDelivery() {
        checkoutAnalyticsInteractor.trackCheckout()
    }

    private fun trackScreenView() {
        checkoutAnalyticsInteractor.trackOrderTotal()
    }

    private fun trackCheckoutStart() {
        checkoutAnalyticsInteractor.viewProducts()
    }

    private fun trackError() {
        // The error is recorded by calling changeProductCount with 0.
        checkoutAnalyticsInteractor.changeProductCount(0)
    }

    /**
     * The raw error text is passed through unchanged, even when it is null or blank.
     */
    private fun showPaymentError(rawError: String?) {
        view().showUnavailablePaymentTypeDialog(
            resourceManager.getString(R.string.checkout_error_payment_type_title),
            rawError
        )
    }

    private fun showPaymentErrorMessage(rawError: String?) {
        view().showUnknownErrorDialog(
            resourceManager.getString(R.string.checkout_error_payment_type_title),
            rawError
        )
    }

    private fun showPromoError(rawError: String?) {
        view().showWrongPromoCodeDialog(
            resourceManager.getString(R.string.ordering_wrong_promo_title),
            if (rawError.isNullOrBlank()) resourceManager.getString(R.string.ordering_wrong_promo_message) else rawError
        )
    }

    private fun showCartDeprecatedDialog(rawError: String?) {
        view().showCartDeprecatedDialog(
            resourceManager.getString(R.string.dialog_cart_deprecated_title),
            if (rawError.isNullOrBlank()) resourceManager.getString(R.string.dialog_cart_deprecated_message) else rawError
        )
    }

    private fun showWrongZoneDialog(rawError: String?) {
        trackError()
        view().showOutOfDeliveryAreaDialog(
            resourceManager.getString(R.string.wrong_zone_id_dialog_title),
            rawError
        )
    }

    private fun showOnlinePaymentUnavailable(rawError: String?) {
        // The cart is refreshed before the dialog appears, so the view can redraw with current
        // data while the dialog is shown.
        interactor.refreshCart()
        view().showUnavailableOnlinePaymentDialog(
            resourceManager.getString(R.string.ordering_online_payment_unavailable_title),
            if (rawError.isNullOrBlank()) resourceManager.getString(R.string.ordering_online_payment_unavailable_message) else rawError
        )
    }

    private fun showEmptyTimeSlotsDialog() {
        view().showEmptyTimeSlotsDialog(
            resourceManager.getString(R.string.cart_empty_time_slots_title),
            resourceManager.getString(R.string.cart_empty_time_slots_message)
        )
    }

    fun clearSelection() {
        interactor.dismissDialog()
    }

    fun resetPayment() {
        interactor.showLoading()
    }

    fun resetOrder() {
        interactor.hideLoading()
    }

    fun resetTimeSlot() {
        interactor.showEmptyCart()
    }

    fun prepareOrder() {
        interactor.showError()
        trackCheckoutOpened()
    }

    fun getTotalPriceText(): String {
        // Formats the repository's order total with currency code "rur" and the flag set to true.
        return PriceFormatter.formatPriceWith(cartRepository.order.totalPrice, "rur", true)
    }

    /**
     * The possible outcomes are: an invalid result goes to handleValidationResult; a valid result
     * with checkout enabled and isLoading true calls makeOrder; a valid result with checkout
     * enabled and isLoading false opens Google Pay with the promo code; a valid result with
     * checkout disabled calls makeOrder.
     */
    fun validateAndProceed() {
        val validationResult = interactor.getDeliveryTime()
        if (validationResult.isValid()) {
            if (interactor.isCheckoutEnabled()) {
                if (interactor.isLoading()) {
                    makeOrder()
                } else {
                    checkoutNavigator.showGooglePay(interactor.promoCode)
                }
            } else {
                makeOrder()
            }
        } else {
            handleValidationResult(validationResult)
        }
    }

    fun emitSubmit() {
        // submitRelay is a PublishSubject, so only subscribers present at this moment receive the
        // event, and nothing is replayed later.
        submitRelay.onNext(Any())
    }

    /**
     * Unlike validateAndProceed, this tracks an order attempt and does not check isLoading, so an
     * enabled checkout always goes to Google Pay.
     */
    override fun onRetry() {
        trackOrderAttempt()
        val validationResult = interactor.getDeliveryTime()
        if (validationResult.isValid()) {
            if (interactor.isCheckoutEnabled()) {
                checkoutNavigator.showGooglePay(interactor.promoCode)
            } else {
                makeOrder()
            }
        } else {
            handleValidationResult(validationResult)
        }
    }

    fun onActivityResult(requestCode: Int, intent: Intent?) {
        // Continues only when requestCode equals Activity.RESULT_OK and an intent is present. The
        // intent goes to the interactor first, and then the full validation runs again.
        if (requestCode == Activity.RESULT_OK && intent != null) {
            interactor.handleActivityResult(intent)

            validateAndProceed()
        }
    }

    val submitRelay: PublishSubject<Any> = PublishSubject.create()

    fun isDeliveryAvailable(): Boolean {
        return interactor.isCheckoutEnabled()
    }

    fun isAbTestEnabled(): Boolean = abTestRepository.isCheckoutFixEnabled()

    fun openTimeSlotPicker() {
        checkoutNavigator.collapseCheckoutSheet()
    }

    fun selectTimeSlot(timeSlot: TimeSlot) {
        // The chosen slot is stored through setSelectedAddress. Both analytics calls then read the
        // interactor after this update.
        interactor.setSelectedAddress(timeSlot)
        trackTimeSlot(interactor.cartOrderId, timeSlot.asap)
        trackAsap(interactor.isEmpty())
    }

    fun openPaymentMethods() {
        checkoutNavigator.showAddressForm()
    }

    fun openDeliveryOptions() {
        checkoutNavigator.showDeliveryOptions(true)
    }

    override fun openMapScreen() {
        checkoutNavigator.openMap()
    }

    override fun setEntrance(entrance: AddressType) {
        interactor.setEntrance(entrance)
    }

    override fun setApartment(apartment: String) {
        interactor.setApartment(apartment)
    }

    override fun validateApartment(apartment: String) {
        interactor.showApartmentError(apartment)
    }

    override fun showStageError2(phone: String) {
        interactor.setUserPhone(phone)
    }

    override fun showEntranceError(phone: String) {
        interactor.showStageError(phone)
    }

    override fun showPorchError(phone: String) {
        interactor.showPorchError(phone)
    }

    override fun showApartmentError(name: String) {
        interactor.showNameError(name)
    }

    override fun onClick(v: View) {
        view().hideKeyboard(v)
    }

    override fun clearErrors() {
        checkoutNavigator.showOrderNote()
    }

    override fun openNoteEditor() {
        checkoutNavigator.showCheckoutOptions()
    }

    override fun addListener(rule: SubstitutionPolicy) {
        checkoutNavigator.showRules(rule)
    }

    override fun onBack() {
        checkoutNavigator.showDeliveryOptions(false)
    }

    override fun saveDraft() {
        checkoutNavigator.showAddressNote()
    }

    override fun setElevatorExistence(elevatorExistence: YesNo) {
        interactor.setElevatorExistence(elevatorExistence)
    }

    /**
     * Any payment type other than CASH and CARD counts as online, including NEW_CARD.
     */
    fun isOnlinePaymentType(): Boolean = interactor.orderDetails.let { type ->
        type != PaymentType.CASH && type != PaymentType.CARD
    }

    override fun getTitle(): String? {
        return offerLink
    }

    override fun getSubtitle(): String? = publicOfferUrl

    override fun showStageError(phone: String) {
        interactor.setPhoneDestination(phone)
    }

    override fun setPorch(porch: String) {
        interactor.setPorch(porch)
    }

    override fun validatePorch(porch: String) {
        interactor.showPhoneError(porch)
    }

    override fun setMessage(message: String?) {
        // Opens the time picker with the server time, the cart timestamp, the current selection
        // and the given message, which may be null.
        checkoutNavigator.showDeliveryTimePicker(
            interactor.serverTime,
            interactor.cartTimestamp,
            interactor.selectedAddress,
            message
        )
    }

    override fun checkAllFieldsFilled(apartment: String, stage: String, porch: String) {
        // All three fields must be non-blank. For example, ("12", "3", "") does not count as
        // filled, and neither does any call after the first tracked one.
        if (apartment.isNotBlank() && stage.isNotBlank() && porch.isNotBlank() && !addressFilled) {
            trackAddressEntered()
            addressFilled = true
        }
    }

    override fun submitCheckout() {
        // After this call, no subscription created by this presenter updates the view, and the
        // interactor is disposed as well, so the presenter should not be used for another order.
        disposables.disposeQuietly()
        interactor.dispose()
    }

    override fun showPorchError2(name: String) {
        interactor.setUserName(name)
    }

    override fun setStage(stage: String) {
        interactor.setStage(stage)
    }

    override fun validateStage(stage: String) {
        interactor.showPhoneDestinationError(stage)
    }

    override fun removeListener(changeProductsRule: SubstitutionPolicy) {
        interactor.setProductsRule(changeProductsRule)
    }

    override fun setProgressVisible(progressVisible: Boolean) {
        // The flag is forwarded as early delivery and also recorded as the ASAP analytics value.
        interactor.setEarlyDelivery(progressVisible)
        trackAsap(progressVisible)
    }
}
