/*
 * Backs a checkout form. It builds display models for the address, contact, delivery time,
 * payment, comment and product-replacement sections from the repositories, and keeps them as
 * private immutable copies. Updated section wrappers go out through one PublishSubject that the
 * view observes. User edits arrive through the DeliveryView overrides, are written through
 * DeliveryFormUpdater, are copied into the matching model and are then re-emitted. Per-field
 * checks share one DeliveryFormValidator whose flags feed the bulk checks in getEntrance and
 * openMap. Submitting builds OrderFillParams from the current models, so getEntrance should pass
 * before observeUser.
 */
package ru.cynetro.igooods.checkout

import android.content.Intent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import ru.cynetro.igooods.R
import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.CheckoutTempData
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.address.YesNo
import ru.cynetro.igooods.address3.CheckoutModel
import ru.cynetro.igooods.address3.DeliveryAddressStore
import ru.cynetro.igooods.address3.buildAddressParts
import ru.cynetro.igooods.app.feature.payment.PaymentUrlProvider
import ru.cynetro.igooods.checkout.adapter.model.AddressData
import ru.cynetro.igooods.checkout.adapter.model.CheckoutPayData
import ru.cynetro.igooods.checkout.adapter.model.DeliveryTimeData
import ru.cynetro.igooods.checkout.adapter.model.ExtraData
import ru.cynetro.igooods.checkout.adapter.model.GooglePayData
import ru.cynetro.igooods.checkout.adapter.model.PaymentTypeData
import ru.cynetro.igooods.checkout.adapter.model.PersonalData
import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData
import ru.cynetro.igooods.checkout.item.CheckoutAddress
import ru.cynetro.igooods.checkout.item.CheckoutAddressReadOnly
import ru.cynetro.igooods.checkout.item.CheckoutBaseWrapper
import ru.cynetro.igooods.checkout.item.CheckoutDeliveryTime
import ru.cynetro.igooods.checkout.item.CheckoutExtra
import ru.cynetro.igooods.checkout.item.CheckoutPaymentType
import ru.cynetro.igooods.checkout.item.CheckoutPersonal
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProduct
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProductReadOnly
import ru.cynetro.igooods.checkout.model.validation.ValidationResult
import ru.cynetro.igooods.checkout.model.validation.ValidationType
import ru.cynetro.igooods.city3.CityRepository
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository
import ru.cynetro.igooods.data.user.ProfileStore
import ru.cynetro.igooods.data.repository.payment.PaymentGateway
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.checkout.addressEntranceToString
import ru.cynetro.igooods.checkout.toDTO
import ru.cynetro.igooods.model.payment.PaymentType
import ru.cynetro.igooods.order.MadeOrder
import ru.cynetro.igooods.order.cart.CartRepository
import ru.cynetro.igooods.order.fill.OrderFillAddressParams
import ru.cynetro.igooods.order.fill.OrderFillParams
import ru.cynetro.igooods.order.fill.OrderFillUserParams
import ru.cynetro.igooods.payment.PaymentRepository
import ru.cynetro.igooods.product.SubstitutionPolicy
import ru.cynetro.igooods.shop.ShopRepository
import ru.cynetro.igooods.checkout.DEFAULT_FORMATTER
import ru.cynetro.igooods.util.PhoneNumberUtils
import ru.cynetro.igooods.util.format.PriceFormatter

/**
 * All state is built eagerly in property initializers. Constructing an instance therefore already
 * reads the repositories, writes the resolved payment type back to paymentRepository and inserts a
 * checkout record.
 */
class CheckoutPresenter(
    private val deliveryInfoRepository: CheckoutModel,
    private val cartRepository: CartRepository,
    private val userRepository: ProfileStore,
    private val cityRepository: CityRepository,
    private val shopRepository: ShopRepository,
    private val resourceManager: ResourceProvider,
    private val paymentRepository: PaymentRepository,
    private val checkoutDatabaseRepository: CheckoutDatabaseRepository<CheckoutTempData>,
    private val checkoutWriter: DeliveryFormUpdater,
    private val googlePayProvider: PaymentGateway,
    private val paymentRedirectInteractor: PaymentUrlProvider
) : DeliveryView {

    /**
     * A PublishSubject replays nothing, so wrappers emitted before the view subscribes are lost.
     * Edit paths pass false as the second wrapper argument and reload or validation paths pass
     * true; resetForm sends one of each.
     */
    private val eventSubject: PublishSubject<CheckoutBaseWrapper> = PublishSubject.create()
    override fun observeCheckoutBase(): PublishSubject<CheckoutBaseWrapper> = eventSubject

    /**
     * Set by handleIntent. It is sent in the order only when the payment type is GOOGLE_PAY, and
     * it is what isElevatorAvailable reports on.
     */
    private var googlePayToken: String? = null
    /**
     * Must be created before contactInfo and addressInfo, because their initializers read its
     * error flags and Kotlin runs property initializers in declaration order.
     */
    private val formState = DeliveryFormValidator()
    /**
     * Loaded before the payment, comment and time-slot models because their builders read it.
     * Declaring it below them would make those builders see an uninitialized field.
     */
    private var orderDetails: CheckoutTempData = loadOrderDetails()
    /**
     * Starts from the stored profile name and phone, with error flags taken from the validator's
     * initial state.
     */
    private var contactInfo: PersonalData = PersonalData(
        userRepository.name,
        userRepository.phone,
        formState.isNameEmpty,
        formState.isPhoneInvalid
    )
    /**
     * Each section model is rebuilt from the repositories only by its reload method: hideProgress
     * or openMap for the address, setDeliveryMethod for time, showErrors for payment, showProgress
     * for the comment and resetForm for replacement. Setters only patch copies.
     */
    private var addressInfo: AddressData = buildAddressInfo()
    private var timeSlotInfo: DeliveryTimeData = buildTimeSlotInfo()
    private var paymentInfo: PaymentTypeData = buildPaymentInfo()
    private var commentInfo: ExtraData = buildCommentInfo()
    private var replacementInfo: ReplacementProductData = buildReplacementInfo()

    private fun isTimeSlotComplete(): Boolean = hasTimeSlot()

    /**
     * Runs only while the apartment, stage or porch is empty. It re-validates all three trimmed
     * values, copies the validator flags into the model and emits both address items with true. A
     * complete address emits nothing here.
     */
    private fun applyAddressForm() {
        if (!isAddressComplete()) {
            formState.validateApartment(addressInfo.apartment.orEmpty().trim())
            formState.validateStage(addressInfo.stage.orEmpty().trim())
            formState.validatePorch(addressInfo.porch.orEmpty().trim())

            addressInfo = addressInfo.copy(
                apartmentErrorVisibility = formState.isApartmentEmpty,
                stageErrorVisibility = formState.isStageEmpty,
                porchErrorVisibility = formState.isPorchEmpty
            )

            eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddressReadOnly(addressInfo), true))
            eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddress(addressInfo), true))
        }
    }

    /**
     * Same pattern for the name and phone, skipped when the name is non-empty and the phone
     * validates.
     */
    private fun applyContactForm() {
        if (!isContactComplete()) {
            formState.validateName(contactInfo.name.orEmpty().trim())
            formState.validatePhone(contactInfo.phone.orEmpty().trim())

            contactInfo = contactInfo.copy(
                nameErrorVisibility = formState.isNameEmpty,
                phoneErrorVisibility = formState.isPhoneInvalid
            )

            eventSubject.onNext(CheckoutBaseWrapper(CheckoutPersonal(contactInfo), true))
        }
    }

    /**
     * Emits the read-only and editable address items from the same model.
     */
    private fun emitAddressEvents() {
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddressReadOnly(addressInfo), false))
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddress(addressInfo), false))
    }

    private fun emitTimeSlotEvent() {
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutDeliveryTime(timeSlotInfo), false))
    }

    private fun emitCommentEvent() {
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutExtra(commentInfo), false))
    }

    private fun emitContactEvent() {
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutPersonal(contactInfo), false))
    }

    private fun emitReplacementEvents() {
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutReplacementProduct(replacementInfo), false))
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutReplacementProductReadOnly(replacementInfo), false))
    }

    /**
     * Throws if selectedDay is null. Example: a built address of "MAIN STREET 5" becomes "Main
     * street 5", while names of length 0 or 1 stay as they are. Apartment, stage, porch, note,
     * entrance and elevator come from the repository, so any values patched into addressInfo are
     * replaced.
     */
    private fun buildAddressInfo(): AddressData {
        val address = deliveryInfoRepository.selectedDay!!
        var name = address.buildAddressParts(false)
        // Capitalize the first letter, lowercase the rest
        if (name.length > 1) {
            val locale = Locale.getDefault()
            name = name.substring(0, 1).uppercase(locale) + name.substring(1).lowercase(locale)
        }

        // City id 1 selects the luxury wording for both labels here, as it does in porchLabel.
        val porchWithoutStar = resourceManager.getString(
            if (cityRepository.city?.id == 1L) R.string.checkout_luxury_porch_without_star
            else R.string.checkout_porch_without_star
        )

        val apartmentStagePorch = resourceManager.getString(
            if (cityRepository.city?.id == 1L) R.string.checkout_address_apartment_stage_luxury_porch
            else R.string.checkout_address_apartment_stage_porch
        )

        return AddressData(
            addressInfo = name,
            apartment = deliveryInfoRepository.apartment,
            stage = deliveryInfoRepository.stage,
            porch = deliveryInfoRepository.porch,
            note = deliveryInfoRepository.addressNote,
            entrance = deliveryInfoRepository.entrance,
            elevatorExist = deliveryInfoRepository.elevatorExistence,
            porchTitle = porchLabel(),
            porchWithoutStar = porchWithoutStar,
            apartmentStagePorchTitle = apartmentStagePorch,
            apartmentErrorVisibility = formState.isApartmentEmpty,
            stageErrorVisibility = formState.isStageEmpty,
            porchErrorVisibility = formState.isPorchEmpty,
            weight = cartRepository.order.weight
        )
    }

    /**
     * Resolving the type also stores it in paymentRepository. ONLINE shows the saved card brand as
     * the name and the PAN as the description. CASH adds the change text and NEW_CARD an info
     * string as additionalInfo. CARD and GOOGLE_PAY carry only a name.
     */
    private fun buildPaymentInfo(): PaymentTypeData {
        val paymentType = selectPaymentType(paymentRepository)
        val name = when (paymentType) {
            PaymentType.CASH -> resourceManager.getString(R.string.checkout_payment_type_cash)
            PaymentType.CARD -> resourceManager.getString(R.string.checkout_payment_type_card)
            PaymentType.ONLINE -> formatCardBrand(orderDetails.onlinePaymentCardBrand)
            PaymentType.GOOGLE_PAY -> resourceManager.getString(R.string.checkout_payment_type_google_pay)
            PaymentType.NEW_CARD -> resourceManager.getString(R.string.checkout_payment_type_online)
        }
        val description = when (paymentType) {
            PaymentType.ONLINE -> orderDetails.onlinePaymentCardPan
            else -> null
        }
        val additionalInfo = when (paymentType) {
            PaymentType.CASH -> cashChangeText()
            PaymentType.NEW_CARD -> resourceManager.getString(R.string.checkout_payment_type_info)
            else -> null
        }
        return PaymentTypeData(paymentType, name, description, additionalInfo)
    }

    /**
     * The error flag comes from the validator, which showPorchError updates.
     */
    private fun buildCommentInfo(): ExtraData = ExtraData(
        checkoutComment = orderDetails.orderComment,
        additionalPhone = orderDetails.phoneDestination,
        additionalPhoneErrorVisibility = formState.isPhoneDestinationEmpty
    )

    /**
     * A null deliveryType falls back to REPLACE_OR_REMOVE, the same value getPriceInfo writes when
     * the rule is null.
     */
    private fun buildReplacementInfo(): ReplacementProductData = ReplacementProductData(
        changeProductsRule = loadChangeProductsRule() ?: SubstitutionPolicy.REPLACE_OR_REMOVE,
        personalRemoveInfo = resourceManager.getString(R.string.replacement_product_personal_remove_info),
        personalDecisionInfo = resourceManager.getString(R.string.replacement_product_personal_decision_info)
    )

    /**
     * A null slot leaves timeSlot null, which fails hasTimeSlot and shows the unavailable text
     * instead of a formatted range.
     */
    private fun buildTimeSlotInfo(): DeliveryTimeData {
        val result = deliveryInfoRepository.timeSlot
        val formattedTime = deliveryInfoRepository.timeSlot?.let {
            DeliveryAddressStore.formatter.describeDeliveryRange(resourceManager, it)
        } ?: resourceManager.getString(R.string.time_slots_unavailable)

        return DeliveryTimeData(result, formattedTime, orderDetails.isEarlyDelivery)
    }

    // Appends the extra contact phone when it differs from the customer's phone
    private fun buildOrderComment(): String? {
        // Example: a phoneDestination of "9001234567" that validates with +7 prepended and differs
        // from the contact phone gives comment + "/" + note label + "9001234567". A null comment
        // yields text starting with "/". Otherwise the comment passes through unchanged, possibly
        // null.
        return if (PhoneNumberUtils.isValidPhone("+7${orderDetails.phoneDestination}") &&
            contactInfo.phone != orderDetails.phoneDestination
        ) {
            (orderDetails.orderComment ?: "") + "/${resourceManager.getString(R.string.checkout_order_note_phone)}${orderDetails.phoneDestination}"
        } else {
            orderDetails.orderComment
        }
    }

    /**
     * Apartment, stage, porch, entrance and note come from the current model, and the base address
     * from selectedDay. Throws if selectedDay, the time slot, or the contact name or phone is
     * null; getEntrance checks the time slot and contact fields beforehand.
     */
    private fun buildOrderRequest(): OrderFillParams {
        val address = deliveryInfoRepository.selectedDay!!
        val addressParams = OrderFillAddressParams(
            id = address.id,
            name = address.name,
            city = address.city,
            street = address.street,
            building = address.building,
            wing = address.wing,
            unit = address.unit,
            apartment = addressInfo.apartment,
            stage = addressInfo.stage,
            porch = addressInfo.porch,
            entrance = addressInfo.entrance.addressEntranceToString(),
            coordinate = address.coordinate.toDTO(),
            note = addressInfo.note
        )
        // The start time is required; the end time is formatted only when present.
        val date = DEFAULT_FORMATTER.format(timeSlotInfo.timeSlot!!.date)
        val endDate = timeSlotInfo.timeSlot!!.endDate?.let { DEFAULT_FORMATTER.format(it) }
        val isEarlyDelivery = orderDetails.isEarlyDelivery

        val user = OrderFillUserParams(contactInfo.name!!, contactInfo.phone!!)

        // ONLINE and NEW_CARD both go out as "online". They differ only in whether a card id is
        // sent.
        val paymentType = when (paymentInfo.paymentType) {
            PaymentType.CASH -> "cash"
            PaymentType.CARD -> "card"
            PaymentType.ONLINE, PaymentType.NEW_CARD -> "online"
            PaymentType.GOOGLE_PAY -> "google_pay"
        }
        // The change amount is sent only for cash. Other types send null even if a value is
        // stored.
        val shortChange = if (paymentInfo.paymentType == PaymentType.CASH) orderDetails.shortChange else null

        // Maps each substitution policy to its behavior string. The when is exhaustive, so a new
        // policy value needs a branch here.
        val changeProductsRule = when (replacementInfo.changeProductsRule) {
            SubstitutionPolicy.REPLACE_OR_REMOVE -> "call_or_hide"
            SubstitutionPolicy.REPLACE -> "call_or_trust"
            SubstitutionPolicy.PERSONAL_DECISION -> "trust"
            SubstitutionPolicy.REMOVE -> "hide"
        }
        val comment = buildOrderComment()
        val code = cartRepository.cartCode

        // The saved card id goes out only with ONLINE; NEW_CARD sends null.
        val onlinePaymentCardId = if (paymentInfo.paymentType == PaymentType.ONLINE) {
            orderDetails.onlinePaymentCardId.takeIf { orderDetails.onlinePaymentCardId != null }
        } else {
            null
        }
        // The token goes out only with GOOGLE_PAY, and it is still null if no payment result was
        // handled.
        val googlePayToken = if (paymentInfo.paymentType != PaymentType.GOOGLE_PAY) null else this.googlePayToken

        return OrderFillParams(
            address = addressParams,
            deliveryTime = date,
            deliveryTimeEnd = endDate,
            mayDeliverEarlier = isEarlyDelivery,
            user = user,
            paymentType = paymentType,
            changeFrom = shortChange,
            behavior = changeProductsRule,
            comment = comment,
            lastModified = code,
            onlinePaymentCardId = onlinePaymentCardId,
            googlePayToken = googlePayToken
        )
    }

    /**
     * Keeps the stored type only if the shop's flags allow it. NEW_CARD counts as allowed whenever
     * online is, and GOOGLE_PAY also needs the provider to report availability. Example: stored
     * CARD with card false and cash true falls back to CASH. Throws if the shop address or its
     * paymentTypes is null.
     */
    @Suppress("ComplexCondition")
    private fun resolvePaymentType(): PaymentType {
        val stored = paymentRepository.paymentType
        val paymentTypes = shopRepository.getShopAddress()!!.paymentTypes!!

        val isAllowed =
            (stored == PaymentType.CARD && paymentTypes.card) ||
                (stored == PaymentType.CASH && paymentTypes.cash) ||
                (stored == PaymentType.GOOGLE_PAY && paymentTypes.googlePay && googlePayProvider.isPayAvailable) ||
                (stored == PaymentType.ONLINE && paymentTypes.online) ||
                (stored == PaymentType.NEW_CARD && paymentTypes.online)

        return if (isAllowed) stored else defaultPaymentType()
    }

    /**
     * Example: "VISA" becomes "Visa". A null or one-character brand shows the default card string.
     */
    private fun formatCardBrand(brand: String?): String {
        return if (brand != null && brand.length > 1) {
            val locale = Locale.getDefault()
            brand.substring(0, 1).uppercase(locale) + brand.substring(1).lowercase(locale)
        } else {
            resourceManager.getString(R.string.checkout_default_card)
        }
    }

    /**
     * A null result drives the REPLACE_OR_REMOVE default in buildReplacementInfo and getPriceInfo,
     * and makes isDeliveryChanged false.
     */
    private fun loadChangeProductsRule(): SubstitutionPolicy? {
        return deliveryInfoRepository.deliveryType
    }

    // First payment type the shop accepts, online as the fallback
    private fun defaultPaymentType(): PaymentType {
        val paymentTypes = shopRepository.getShopAddress()!!.paymentTypes!!
        // Cash wins over card, and card over online. Google Pay is picked only when none of those
        // three is allowed. The else branch returns ONLINE even when the shop's online flag is
        // false.
        return when {
            paymentTypes.cash -> PaymentType.CASH
            paymentTypes.card -> PaymentType.CARD
            paymentTypes.online -> PaymentType.ONLINE
            paymentTypes.googlePay && googlePayProvider.isPayAvailable -> PaymentType.GOOGLE_PAY
            else -> PaymentType.ONLINE
        }
    }

    /**
     * Example: a stored ONLINE with onlinePaymentCardId null and the shop's online flag true gives
     * NEW_CARD; with online false it stays ONLINE. The result is written back to the repository,
     * so the next resolution starts from it.
     */
    private fun selectPaymentType(repository: PaymentRepository): PaymentType {
        var chosenType = resolvePaymentType()
        if (chosenType == PaymentType.ONLINE && orderDetails.onlinePaymentCardId == null) {
            if (shopRepository.getShopAddress()!!.paymentTypes!!.online) {
                chosenType = PaymentType.NEW_CARD
            }
        }
        repository.paymentType = chosenType
        return chosenType
    }

    // The city with id 1 uses the luxury porch wording
    private fun porchLabel(): String {
        return resourceManager.getString(
            if (cityRepository.city?.id == 1L) R.string.checkout_luxury_porch else R.string.checkout_porch
        )
    }

    private fun cashChangeText(): String {
        val shortChange = orderDetails.shortChange
        return if (!shortChange.isNullOrEmpty()) {
            try {
                resourceManager.getString(R.string.checkout_need_cash) + " " +
                    PriceFormatter.formatPriceWith(shortChange.toDouble(), "rur", true)
            } catch (e: Exception) {
                resourceManager.getString(R.string.checkout_no_need_cash)
            }
        } else {
            resourceManager.getString(R.string.checkout_no_need_cash)
        }
    }

    /**
     * Reuses the stored record only when its orderId equals the cart's current order id. Otherwise
     * it starts a fresh record that keeps just the saved card id, brand and PAN, with every other
     * field at CheckoutTempData's defaults. Example: stored orderId 10 with cart order 11 resets
     * them. The result is inserted on every call, so the reset is persisted.
     */
    private fun loadOrderDetails(): CheckoutTempData {
        val details = checkoutDatabaseRepository.get() ?: CheckoutTempData()
        val latestDetails = if (details.orderId != null && details.orderId == cartRepository.order.id) {
            details
        } else {
            CheckoutTempData(
                orderId = cartRepository.order.id,
                onlinePaymentCardId = details.onlinePaymentCardId,
                onlinePaymentCardBrand = details.onlinePaymentCardBrand,
                onlinePaymentCardPan = details.onlinePaymentCardPan
            )
        }

        checkoutDatabaseRepository.insert(latestDetails)
        return latestDetails
    }

    /**
     * Drives applyAddressForm, getEntrance and isFormEditable. All three fields must be non-empty.
     */
    private fun isAddressComplete(): Boolean = hasApartment() && hasStage() && hasPorch()

    private fun hasApartment(): Boolean = !addressInfo.apartment.isNullOrEmpty()

    private fun hasContactName(): Boolean = !contactInfo.name.isNullOrEmpty()

    private fun isContactComplete(): Boolean = hasContactName() && hasValidPhone()

    /**
     * The phone is checked with +7 prepended, and a null phone is checked as the text "+7null".
     */
    private fun hasValidPhone(): Boolean = PhoneNumberUtils.isValidPhone("+7${contactInfo.phone}")

    private fun hasPorch(): Boolean = !addressInfo.porch.isNullOrEmpty()

    private fun hasStage(): Boolean = !addressInfo.stage.isNullOrEmpty()

    private fun hasTimeSlot(): Boolean = timeSlotInfo.timeSlot != null

    /**
     * Both apply methods run before any check, so address and contact errors can show together.
     * Only the first failure is returned, in the order address, contact, time slot. No time-slot
     * error is emitted here.
     */
    override fun getEntrance(): ValidationResult {
        applyAddressForm()
        applyContactForm()
        return when {
            !isAddressComplete() -> ValidationResult(false, ValidationType.ADDRESS)
            !isContactComplete() -> ValidationResult(false, ValidationType.PERSONAL)
            !isTimeSlotComplete() -> ValidationResult(false, ValidationType.TIME_SLOT)
            else -> ValidationResult(true, null)
        }
    }

    /**
     * Reloads order details and rebuilds only the comment section. Payment and time models that
     * also read orderDetails keep their old values until their own reload.
     */
    override fun showProgress() {
        orderDetails = loadOrderDetails()
        commentInfo = buildCommentInfo()

        eventSubject.onNext(CheckoutBaseWrapper(CheckoutExtra(commentInfo), true))
    }

    /**
     * Rebuilds the address from the repository, taking error flags from the validator's current
     * state.
     */
    override fun hideProgress() {
        addressInfo = buildAddressInfo()

        eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddressReadOnly(addressInfo), true))
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddress(addressInfo), true))
    }

    /**
     * True only when the current payment type is GOOGLE_PAY.
     */
    override fun isLoading(): Boolean = paymentInfo.paymentType == PaymentType.GOOGLE_PAY

    /**
     * True once handleIntent has stored a non-null token.
     */
    override fun isElevatorAvailable(): Boolean = googlePayToken != null

    /**
     * Rebuilds replacement info from the repository. The editable item is sent with false and the
     * read-only one with true.
     */
    override fun resetForm() {
        replacementInfo = buildReplacementInfo()

        eventSubject.onNext(CheckoutBaseWrapper(CheckoutReplacementProduct(replacementInfo), false))
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutReplacementProductReadOnly(replacementInfo), true))
    }

    /**
     * The writer gets the raw note while the model keeps the trimmed one. The other setters below
     * split values the same way.
     */
    override fun setAddressNote(note: String) {
        checkoutWriter.setAddressNote(note)
        addressInfo = addressInfo.copy(note = note.trim())
        emitAddressEvents()
    }

    override fun getDeliveryInfo(): CheckoutPayData =
        CheckoutPayData(resourceManager.getString(R.string.checkout_confirm_order))

    /**
     * Sets the validator flag and the model flag from the same input. applyAddressForm and openMap
     * later read the validator, so both flags must change together.
     */
    override fun showApartmentError(apartment: String) {
        formState.validateApartment(apartment)
        addressInfo = addressInfo.copy(apartmentErrorVisibility = apartment.trim().isEmpty())
        emitAddressEvents()
    }

    /**
     * buildOrderRequest runs when this method is called, not on subscription, so its !! checks
     * throw here directly.
     */
    override fun observeUser(): io.reactivex.Single<MadeOrder> = cartRepository.makeOrder(
        buildOrderRequest(),
        paymentRedirectInteractor.successUrl(),
        paymentRedirectInteractor.failureUrl()
    )

    override fun getPaymentState(): PaymentTypeData = paymentInfo

    override fun getOrderInfo(): AddressData = addressInfo

    override fun getCheckoutInfo(): ExtraData = commentInfo

    /**
     * Ignores its argument, as do the other Unit-returning setters below. Card details reach this
     * class only through loadOrderDetails.
     */
    override fun setOnlinePaymentCardBrand(onlinePaymentCardBrand: String) = Unit

    override fun getDeliveryOptions(): GooglePayData = GooglePayData()

    /**
     * Writes REPLACE_OR_REMOVE through the writer when the repository has no rule. The returned
     * model holds that default if it was built while the rule was null.
     */
    override fun getPriceInfo(): ReplacementProductData {
        if (!isDeliveryChanged()) {
            checkoutWriter.setProductsRule(SubstitutionPolicy.REPLACE_OR_REMOVE)
        }
        return replacementInfo
    }

    override fun setShortChange(shortChange: String) = Unit

    /**
     * Reports the early-delivery flag from orderDetails, which setEarlyDelivery and the reload
     * methods update.
     */
    override fun isValid(): Boolean = orderDetails.isEarlyDelivery

    override fun getPaymentMethods(): PersonalData = contactInfo

    override fun setOnlinePaymentCardId(onlinePaymentCardId: Long) = Unit

    override fun setOnlinePaymentCardPan(onlinePaymentCardPan: String) = Unit

    /**
     * Delegates cleanup to the writer.
     */
    override fun dispose() {
        checkoutWriter.dispose()
    }

    /**
     * Same flag pattern as showApartmentError, applied to the contact name.
     */
    override fun showNameError(name: String) {
        formState.validateName(name)
        contactInfo = contactInfo.copy(nameErrorVisibility = name.trim().isEmpty())
        emitContactEvent()
    }

    /**
     * Updates both orderDetails, read by buildOrderRequest and isValid, and the displayed time
     * model.
     */
    override fun setEarlyDelivery(earlyDelivery: Boolean) {
        checkoutWriter.setEarlyDelivery(earlyDelivery)
        orderDetails = orderDetails.copy(isEarlyDelivery = earlyDelivery)
        timeSlotInfo = timeSlotInfo.copy(isEarlyDelivery = earlyDelivery)

        emitTimeSlotEvent()
    }

    override fun setUserPhone(phone: String) {
        checkoutWriter.setUserPhone(phone)
        contactInfo = contactInfo.copy(phone = phone.trim())
        emitContactEvent()
    }

    override fun isFormEditable(): Boolean = isAddressComplete()

    /**
     * Validates the extra contact phone. The visible flag is set when the value fails validation
     * with +7 prepended.
     */
    override fun showPorchError(phoneDestination: String) {
        formState.validatePhoneDestination(phoneDestination)
        commentInfo = commentInfo.copy(
            additionalPhoneErrorVisibility = !PhoneNumberUtils.isValidPhone("+7$phoneDestination")
        )
        emitCommentEvent()
    }

    /**
     * Validates the contact phone the same way showPorchError checks the extra phone.
     */
    override fun showStageError(phone: String) {
        formState.validatePhone(phone)
        contactInfo = contactInfo.copy(phoneErrorVisibility = !PhoneNumberUtils.isValidPhone("+7$phone"))
        emitContactEvent()
    }

    /**
     * Emits both replacement items with false.
     */
    override fun setProductsRule(changeProductsRule: SubstitutionPolicy) {
        checkoutWriter.setProductsRule(changeProductsRule)
        replacementInfo = replacementInfo.copy(changeProductsRule = changeProductsRule)
        emitReplacementEvents()
    }

    /**
     * Validates the porch. The error shows when the trimmed input is empty, so "  " counts as
     * empty.
     */
    override fun showPhoneError(porch: String) {
        formState.validatePorch(porch)
        addressInfo = addressInfo.copy(porchErrorVisibility = porch.trim().isEmpty())
        emitAddressEvents()
    }

    /**
     * Validates the stage with the same trimmed-empty rule.
     */
    override fun showPhoneDestinationError(stage: String) {
        formState.validateStage(stage)
        addressInfo = addressInfo.copy(stageErrorVisibility = stage.trim().isEmpty())
        emitAddressEvents()
    }

    /**
     * True when the repository holds a substitution rule.
     */
    override fun isDeliveryChanged(): Boolean = loadChangeProductsRule() != null

    override fun getFormErrors(): DeliveryTimeData = timeSlotInfo

    /**
     * Writes the slot to the repository first, because buildTimeSlotInfo reads it from there.
     */
    override fun setDeliveryMethod(timeSlot: TimeSlot?) {
        deliveryInfoRepository.timeSlot = timeSlot
        timeSlotInfo = buildTimeSlotInfo()

        eventSubject.onNext(CheckoutBaseWrapper(CheckoutDeliveryTime(timeSlotInfo), true))
    }

    /**
     * Unlike applyAddressForm, this validates and emits even when the address is complete, so
     * earlier error flags are cleared.
     */
    override fun openMap() {
        addressInfo = buildAddressInfo()
        formState.validateApartment(addressInfo.apartment.orEmpty().trim())
        formState.validateStage(addressInfo.stage.orEmpty().trim())
        formState.validatePorch(addressInfo.porch.orEmpty().trim())

        addressInfo = addressInfo.copy(
            apartmentErrorVisibility = formState.isApartmentEmpty,
            stageErrorVisibility = formState.isStageEmpty,
            porchErrorVisibility = formState.isPorchEmpty
        )

        eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddressReadOnly(addressInfo), true))
        eventSubject.onNext(CheckoutBaseWrapper(CheckoutAddress(addressInfo), true))
    }

    /**
     * Overwrites any earlier token, including with null.
     */
    override fun handleIntent(intent: Intent) {
        googlePayToken = googlePayProvider.handlePaymentResult(intent)
    }

    override fun setUserName(name: String) {
        checkoutWriter.setUserName(name)
        contactInfo = contactInfo.copy(name = name.trim())
        emitContactEvent()
    }

    override fun setElevatorExistence(elevatorExistence: YesNo) {
        checkoutWriter.setElevatorExistence(elevatorExistence)
        addressInfo = addressInfo.copy(elevatorExist = elevatorExistence)
        emitAddressEvents()
    }

    /**
     * Reloads order details and re-resolves payment, which writes the type back to
     * paymentRepository. Only the payment item is emitted.
     */
    override fun showErrors() {
        orderDetails = loadOrderDetails()
        paymentInfo = buildPaymentInfo()

        eventSubject.onNext(CheckoutBaseWrapper(CheckoutPaymentType(paymentInfo), true))
    }

    override fun setApartment(apartment: String) {
        checkoutWriter.setApartment(apartment)
        addressInfo = addressInfo.copy(apartment = apartment.trim())
        emitAddressEvents()
    }

    /**
     * Entrance is kept as an AddressType and turned into text only in buildOrderRequest.
     */
    override fun setEntrance(entrance: AddressType) {
        checkoutWriter.setEntrance(entrance)
        addressInfo = addressInfo.copy(entrance = entrance)
        emitAddressEvents()
    }

    /**
     * The comment goes into orderDetails for buildOrderComment and into commentInfo for display.
     * Updating only one would send or show a stale value.
     */
    override fun setOrderComment(comment: String) {
        checkoutWriter.setOrderComment(comment)
        orderDetails = orderDetails.copy(orderComment = comment.trim())
        commentInfo = commentInfo.copy(checkoutComment = comment.trim())
        emitCommentEvent()
    }

    /**
     * The extra phone is stored twice for the same reason: orderDetails feeds the order comment
     * and commentInfo feeds the view.
     */
    override fun setPhoneDestination(phone: String) {
        checkoutWriter.setPhoneDestination(phone)
        orderDetails = orderDetails.copy(phoneDestination = phone.trim())
        commentInfo = commentInfo.copy(additionalPhone = phone.trim())
        emitCommentEvent()
    }

    override fun setPorch(porch: String) {
        checkoutWriter.setPorch(porch)
        addressInfo = addressInfo.copy(porch = porch.trim())
        emitAddressEvents()
    }

    override fun setStage(stage: String) {
        checkoutWriter.setStage(stage)
        addressInfo = addressInfo.copy(stage = stage.trim())
        emitAddressEvents()
    }
}
