/*
 * Builds the list of payment options for checkout and publishes it to the view through a
 * BehaviorSubject, which replays the latest list to new subscribers. pay loads the saved cards and
 * the shop together, then on the main thread stores them and rebuilds the list from the payment
 * types the shop allows. setGateway saves the chosen method and card, and setMerchantId saves the
 * change amount for cash; both write to the checkout through DeliveryFormUpdater. Each full
 * rebuild clears the shared items list and re-adds its sections in a fixed order, marking as
 * selected the type that PaymentRepository reports.
 */
package ru.cynetro.igooods.payment.googlepay

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import ru.cynetro.igooods.R
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository
import ru.cynetro.igooods.data.repository.payment.PaymentGateway
import ru.cynetro.igooods.payment.PaymentRepository
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.shop.ShopRepository
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository
import ru.cynetro.igooods.card.Card
import ru.cynetro.igooods.model.delivery.Shop
import ru.cynetro.igooods.model.payment.PaymentType
import ru.cynetro.igooods.model.payment.PaymentTypeWrapper
import ru.cynetro.igooods.checkout.DeliveryFormUpdater
import ru.cynetro.igooods.payment.list.data.PaymentChooseData
import ru.cynetro.igooods.payment.list.data.PaymentEditData
import ru.cynetro.igooods.payment.list.data.PaymentHeaderData
import ru.cynetro.igooods.payment.list.item.PaymentChooseItem
import ru.cynetro.igooods.payment.list.item.PaymentDivideItem
import ru.cynetro.igooods.payment.list.item.PaymentEditItem
import ru.cynetro.igooods.payment.list.item.PaymentHeaderItem
import ru.cynetro.igooods.payment.list.item.PaymentItem
import ru.cynetro.igooods.payment.list.item.PaymentWrapper

class PaymentPresenter(
	private val cardRepository: PaymentCardRepository,
	private val checkoutDatabaseRepository: CheckoutDatabaseRepository<ru.cynetro.igooods.address.CheckoutTempData>,
	private val paymentRepository: PaymentRepository,
	private val resourceManager: ResourceProvider,
	private val checkoutWriter: DeliveryFormUpdater,
	private val googlePayProvider: PaymentGateway,
	private val shopRepository: ShopRepository,
) : PaymentFeature {

	private val stateSubject = BehaviorSubject.create<PaymentWrapper>()
	private var items = mutableListOf<PaymentItem>()
	private var cards = mutableListOf<Card>()
	/**
	 * Initial payment types come from the stored shop address. onDataLoaded replaces them with the
	 * types of the loaded shop.
	 */
	private var paymentTypes = shopRepository.getShopAddress()!!.paymentTypes!!
	private var shortChange: String? = null
	private var onlineCardId: Long? = null

	/**
	 * Restores the saved change amount and selected online card. With no saved checkout, both stay
	 * null.
	 */
	init {
		checkoutDatabaseRepository.get()?.let { checkoutEntity ->
			shortChange = checkoutEntity.shortChange
			onlineCardId = checkoutEntity.onlinePaymentCardId
		}
	}

	private fun addNewCardItem(isFirst: Boolean, isSelected: Boolean) {
		if (hasOnline()) {
			// Id 3 is fixed for this option. The label reads as a new card when saved cards exist
			// and as plain online payment otherwise.
			items.add(
				PaymentChooseItem(
					PaymentChooseData(
						3,
						null,
						PaymentType.NEW_CARD,
						if (cards.isNotEmpty()) resourceManager.getString(R.string.checkout_payment_new_card)
						else resourceManager.getString(R.string.checkout_payment_online),
						null,
						isSelected
					)
				)
			)
			// rebuildItems passes whether cash is selected. So with cash chosen, no divider is
			// added here and the change field follows directly.
			if (!isFirst) {
				items.add(PaymentDivideItem(nextItemId()))
			}
		}
	}

	private fun addCardItem(isFirst: Boolean) {
		if (hasCard()) {
			items.add(
				PaymentChooseItem(
					PaymentChooseData(
						2,
						null, PaymentType.CARD,
						resourceManager.getString(R.string.checkout_payment_card),
						null,
						isFirst
					)
				)
			)
			items.add(PaymentDivideItem(nextItemId()))
		}
	}

	private fun addCashItem(isFirst: Boolean) {
		if (hasCash()) {
			items.add(
				PaymentChooseItem(
					PaymentChooseData(
						1,
						null, PaymentType.CASH,
						resourceManager.getString(R.string.checkout_payment_cash),
						null,
						isFirst
					)
				)
			)
			items.add(PaymentDivideItem(nextItemId()))
		}
	}

	private fun addChangeItem(isFirst: Boolean, shortChange: String?) {
		if (isFirst) {
			items.add(
				PaymentEditItem(
					PaymentEditData(
						0,
						resourceManager.getString(R.string.checkout_need_cash),
						shortChange
					)
				)
			)
		}
	}

	private fun addGooglePayItem(isFirst: Boolean) {
		if (hasGooglePay()) {
			items.add(
				PaymentChooseItem(
					PaymentChooseData(
						0,
						null, PaymentType.GOOGLE_PAY,
						resourceManager.getString(R.string.checkout_payment_google_pay),
						null,
						isFirst
					)
				)
			)
			// Same id rule as nextItemId: with the Google Pay item at index 0, this divider gets
			// id 2.
			items.add(PaymentDivideItem(1L + items.size))
		}
	}

	private fun addOnlineInfoItem(isFirst: Boolean) {
		if (isFirst) {
			items.add(
				PaymentHeaderItem(
					PaymentHeaderData(
						0,
						resourceManager.getString(R.string.checkout_online_payment_info)
					)
				)
			)
		}
	}

	private fun addOnlineCardItems(isFirst: Boolean) {
		if (hasOnline() && cards.isNotEmpty()) {
			// Selected card: the stored one, else the main one, else the first.
			val cardId = if (isFirst) {
				// A stored id of 0, or one not found in cards, falls through to the main card.
				// When ONLINE is not selected, cardId is 0L, which marks no card unless one has id
				// 0.
				onlineCardId?.takeIf { it != 0L }?.let { selectedCardId ->
					cards.firstOrNull { it.id == selectedCardId }?.id
				} ?: cards.firstOrNull { it.main == true }?.id ?: cards.first().id
			} else 0L

			cards.forEach {
				items.add(
					PaymentChooseItem(
						PaymentChooseData(
							it.id,
							it,
							PaymentType.ONLINE,
							formatBrand(it.brand),
							maskPan(it.pan),
							cardId == it.id
						)
					)
				)
				items.add(PaymentDivideItem(nextItemId()))
			}
		}
	}

	private fun rebuildItems() {
		with(items) {
			// The list is cleared and refilled in place, so sections always appear in this order:
			// Google Pay, cash, card, saved online cards, new card, change field, online info
			// header.
			clear()
			val paymentType = paymentRepository.getPaymentType()
			addGooglePayItem(paymentType == PaymentType.GOOGLE_PAY)
			addCashItem(paymentType == PaymentType.CASH)
			addCardItem(paymentType == PaymentType.CARD)
			addOnlineCardItems(paymentType == PaymentType.ONLINE)
			addNewCardItem(
				paymentType == PaymentType.CASH,
				paymentType == PaymentType.NEW_CARD
			)
			addChangeItem(paymentType == PaymentType.CASH, shortChange)
			addOnlineInfoItem(
				paymentType == PaymentType.GOOGLE_PAY ||
						paymentType == PaymentType.ONLINE ||
						paymentType == PaymentType.NEW_CARD
			)
			// Emits the items list itself with true. setMerchantId emits the same list with false
			// after swapping only the change field.
			stateSubject.onNext(PaymentWrapper(this, true))
		}
	}

	/**
	 * Capitalises only the first letter, so "VISA" becomes "Visa". A null or one-character brand
	 * gets the default card label.
	 */
	private fun formatBrand(brand: String?): String = brand?.takeIf { it.length > 1 }?.let { nonNullBrand ->
		nonNullBrand.substring(0, 1).uppercase(Locale.getDefault()) +
				nonNullBrand.substring(1).lowercase(Locale.getDefault())
	} ?: resourceManager.getString(R.string.checkout_default_card)

	private fun onDataLoaded(pair: Pair<List<Card>, Shop>) {
		cards = pair.first.toMutableList()
		paymentTypes = pair.second.paymentTypes!!
		rebuildItems()
	}

	private fun getCards(): Single<List<Card>> = cardRepository.paymentCards()

	private fun getShop(): Single<Shop> = shopRepository.getShop(shopRepository.getShopId())

	private fun hasCard() = paymentTypes.card

	private fun hasCash() = paymentTypes.cash

	/**
	 * Google Pay is offered only when the gateway reports it available and the shop allows it.
	 */
	private fun hasGooglePay() = googlePayProvider.isPayAvailable() && paymentTypes.googlePay

	private fun hasOnline() = paymentTypes.online

	/**
	 * Ids come from the list size at insertion time. For example, with three items already added,
	 * the next divider gets id 4.
	 */
	private fun nextItemId() = items.size.toLong() + 1

	/**
	 * "1234567812345678" yields " *5678", and a pan shorter than four characters is kept whole. A
	 * null pan throws inside the try and yields " *".
	 */
	private fun maskPan(pan: String?): String =
		try {
			" *${pan!!.takeLast(4)}"
		} catch (e: Exception) {
			" *"
		}

	override fun provideViewModel(): BehaviorSubject<PaymentWrapper> = stateSubject

	override fun reset() {
		// Only disposes the writer; items, cards and cached selection are left unchanged.
		checkoutWriter.dispose()
	}

	override fun setGateway(wrapper: PaymentTypeWrapper) {
		paymentRepository.setPaymentType(wrapper.paymentType)
		// Card details are written only when the wrapper carries a card. onlineCardId is updated
		// so the rebuild marks that card as selected.
		wrapper.card?.let { card ->
			checkoutWriter.setOnlinePaymentCardId(card.id)
			checkoutWriter.setOnlinePaymentCardBrand(card.brand ?: "")
			checkoutWriter.setOnlinePaymentCardPan(card.pan)
			onlineCardId = card.id
		}
		rebuildItems()
	}

	override fun setMerchantId(shortChange: String) {
		checkoutWriter.setShortChange(shortChange)
		this.shortChange = shortChange
		// The edit item exists only while cash is selected. Otherwise nothing is emitted, and the
		// saved value appears at the next rebuild.
		items.firstOrNull { it is PaymentEditItem }?.let {
			val index = items.indexOf(it)
			items.removeAt(index)
			items.add(
				index,
				PaymentEditItem(
					PaymentEditData(
						0,
						resourceManager.getString(R.string.checkout_need_cash),
						shortChange
					)
				)
			)
			stateSubject.onNext(PaymentWrapper(items, false))
		}
	}

	/**
	 * The zip waits for all three sources and discards the Google Pay value. If any source fails,
	 * the error reaches the subscriber and the list is not rebuilt. Nothing loads until the
	 * returned Completable is subscribed.
	 */
	override fun pay() = Single.zip(
		getCards(),
		getShop(),
		googlePayProvider.observePayAvailable(),
		{ cards, shop, _ -> cards to shop }
	)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.map(::onDataLoaded)
		.ignoreElement()

}
