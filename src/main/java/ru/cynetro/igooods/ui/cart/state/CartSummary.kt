/*
 * Turns a MiddleOrder into fixed view states for the cart screen. updateOrder stores the order and
 * recomputes three cached values: the subtotal of available products, whether the minimum price is
 * met, and the list of unavailable products. Private getters derive visibilities, texts, colours
 * and button styles from those values, the stored order and A/B test flags. Each Snapshot reads
 * all of these getters once and also builds the list rows. updateOrder must run before any member
 * that reads order, because order is lateinit and reading it earlier throws.
 */
package ru.cynetro.igooods.ui.cart.state

import android.view.View.GONE
import android.view.View.VISIBLE
import kotlin.math.ceil
import ru.cynetro.igooods.R
import ru.cynetro.igooods.order.ExtraService
import ru.cynetro.igooods.order.MiddleOrder
import ru.cynetro.igooods.order.ServiceInfo
import ru.cynetro.igooods.order.TotalInfo
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.data.abtest.ABTestRepository
import ru.cynetro.igooods.address3.DeliveryAddressStore
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.data.user.ProfileStore
import ru.cynetro.igooods.i.a.usecase.GetDeliveryInfoUseCase
import ru.cynetro.igooods.ui.cart.items2.CartItem
import ru.cynetro.igooods.ui.cart.items2.DivideCartItem
import ru.cynetro.igooods.ui.cart.items2.PointsCartItem
import ru.cynetro.igooods.ui.cart.items2.ProductCartItem
import ru.cynetro.igooods.ui.cart.items2.PromoCodeCartItem
import ru.cynetro.igooods.ui.cart.items2.ResultCartItem
import ru.cynetro.igooods.ui.cart.items2.ServiceDeliveryInfoCartItem
import ru.cynetro.igooods.ui.cart.items2.ServiceInfoCartItem
import ru.cynetro.igooods.ui.cart.items2.UnavailableProductCartItem
import ru.cynetro.igooods.ui.cart.items.model.ServiceDeliveryInfoData
import ru.cynetro.igooods.util.format.PriceFormatter

class CartSummary(
    private val resourceManager: ResourceProvider,
    getTimeSlotInteractor: GetDeliveryInfoUseCase,
    private val userRepository: ProfileStore,
    private val abTestRepository: ABTestRepository
) {
    /**
     * Called as a function in buildItems; a null result leaves the delivery range text empty.
     */
    private val timeSlotInteractor = getTimeSlotInteractor
    private lateinit var order: MiddleOrder

    /**
     * These three fields are refreshed only by updateFromOrder. updateComment therefore leaves
     * them as they were, which holds because a comment changes neither amounts nor availability.
     */
    private var minimumPriceReached: Boolean = false
    private var availableSubtotal: Double = 0.0
    var unavailableProducts: ArrayList<Product> = ArrayList()
        private set

    /**
     * JvmName gives Java callers a getter-style name for this function, and likewise for the other
     * two has-functions.
     */
    @JvmName("getHasPoints") fun hasPoints(): Boolean = (order.points ?: 0) > 0

    val points: Int get() = order.points!!

    val products: List<Product> get() = order.products!!

    @JvmName("getHasPromoCode") fun hasPromoCode(): Boolean = !order.promoCode.isNullOrBlank()

    val promoCode: String get() = order.promoCode!!

    @JvmName("getHasUnavailableProducts") fun hasUnavailableProducts(): Boolean = unavailableProducts.isNotEmpty()

    /**
     * setOrder must come before updateFromOrder, which reads this.order. The Snapshot is built
     * last so that it sees both the new order and the recomputed values.
     */
    fun updateOrder(middleOrder: MiddleOrder): CartState {
        setOrder(middleOrder)
        updateFromOrder()
        return Snapshot()
    }

    val totalPrice: Double get() = order.totalPrice

    /**
     * Only the product whose id matches gets the new comment. If the order has no product list,
     * the order stays unchanged, but a fresh Snapshot is still returned.
     */
    fun updateComment(comment: String, productId: Long): CartState {
        order.products?.let {
            val updatedProducts =
                it.map { product ->
                    if (product.id == productId) product.copy(comment = comment) else product
                }
            setOrder(order.copy(products = updatedProducts))
        }
        return Snapshot()
    }

    /**
     * Differs from lastState only in isAvailable, which FlaggedSnapshot answers from its own
     * flagged field. That field starts as false.
     */
    val loadingState: CartState get() = FlaggedSnapshot()

    val lastState: CartState get() = Snapshot()

    private val isNotConsistent: Boolean get() = !order.isConsistency

    private val isMinimumPriceReached: Boolean get() = minimumPriceReached

    private val hintVisibility: Int get() = if (isMinimumPriceReached) GONE else VISIBLE

    /**
     * For example, with a minimum of 1000 and an available subtotal of 812.4, the difference 187.6
     * is rounded up to 188 before formatting. At or above the minimum, this is null.
     */
    private val minimumPriceMessage: String?
        get() {
            return if (availableSubtotal < order.minimumPrice) {
                val difference = order.minimumPrice - availableSubtotal
                resourceManager.getFormattedString(
                    R.string.cart_minimum_price,
                    PriceFormatter.formatPriceWith(ceil(difference), "rur", rounded = true)
                )
            } else {
                null
            }
        }

    /**
     * The price text is hidden both for an inconsistent order that meets the minimum and whenever
     * the cart-rename test is enabled. Otherwise the total is formatted with rounding.
     */
    private val totalPriceText: String?
        get() = when {
            isNotConsistent && isMinimumPriceReached -> null
            abTestRepository.isCartRenameEnabled -> null
            else -> PriceFormatter.formatPriceWith(order.totalPrice, "rur", rounded = true)
        }

    private val checkoutText: String?
        get() = when {
            isNotConsistent && isMinimumPriceReached -> null
            abTestRepository.isCartRenameEnabled -> resourceManager.getString(R.string.cart_checkout_b)
            else -> resourceManager.getString(R.string.cart_checkout)
        }

    /**
     * Visible only in the one case where totalPriceText and checkoutText are null, an inconsistent
     * order that meets the minimum.
     */
    private val checkoutVisibility: Int get() = if (isNotConsistent && isMinimumPriceReached) VISIBLE else GONE

    private val unavailableTitle: String?
        get() {
            val count = unavailableProducts.size
            // count is passed twice, once to pick the plural form and once as the format argument.
            return if (hasNoUnavailableProducts()) null
            else resourceManager.getQuantityString2(R.plurals.cart_unavailable_products_title, count, count)
        }

    private fun hasNoUnavailableProducts(): Boolean = unavailableProducts.isEmpty()

    private val unavailableVisibility: Int get() = if (hasNoUnavailableProducts()) GONE else VISIBLE

    private fun setOrder(order: MiddleOrder) {
        this.order = order
    }

    /**
     * Unavailable products add nothing. For example, available products with amount 2 at price 50
     * and amount 1.5 at price 100 give 100 + 150 = 250. A null product list gives 0.0.
     */
    private fun availableSubtotal(order: MiddleOrder): Double {
        val availableProducts = order.products?.filter(Product::isAvailable)
        return availableProducts
            ?.map { it.amount * it.price }
            ?.sum()
            ?: 0.0
    }

    private fun updateFromOrder() {
        availableSubtotal = availableSubtotal(order)
        // Reaching the minimum exactly counts as reached.
        minimumPriceReached = availableSubtotal >= order.minimumPrice
        unavailableProducts = order.products?.filterNot(Product::isAvailable) as ArrayList<Product>
    }

    private val isConsistentAndMinimumReached: Boolean get() = !isNotConsistent && isMinimumPriceReached

    private val productsVisibility: Int get() = if (hasNoProducts(order)) GONE else VISIBLE

    private val emptyStateVisibility: Int get() = if (hasNoProducts(order)) VISIBLE else GONE

    /**
     * The background depends on two conditions, minimum reached (positive or neutral) and
     * cart-rename test enabled (the _b drawable or the plain one), giving four possible drawables.
     */
    private val buttonBackground: Int get() = when {
        isMinimumPriceReached -> {
            if (abTestRepository.isCartRenameEnabled) {
                R.drawable.bg_positive_button_dialog_b
            } else {
                R.drawable.bg_positive_button_dialog
            }
        }
        abTestRepository.isCartRenameEnabled -> {
            R.drawable.bg_neutral_button_dialog_b
        }
        else -> {
            R.drawable.bg_neutral_button_dialog
        }
    }

    /**
     * The text size is 17 with the rename test enabled and 16 without it.
     */
    private val buttonTextSize: Int get() = if (abTestRepository.isCartRenameEnabled) 17 else 16

    private val buttonTextColor: Int get() = when {
        isMinimumPriceReached -> resourceManager.getColor(R.color.white)
        else -> resourceManager.getColor(R.color.gray_70)
    }

    /**
     * A null product list does not count as empty, so both products and empty state follow the
     * non-empty branch.
     */
    private fun hasNoProducts(order: MiddleOrder) = order.products?.isEmpty() == true

    /**
     * Row order: products, divider 0, services, divider 1, promo code (only outside dynamic
     * pricing), points, divider 2, and the total row. Divider ids 0 to 2 keep the three dividers
     * apart.
     */
    private fun buildItems(): List<CartItem> {
        return mutableListOf<CartItem>().apply {
            // Products are sorted with AvailabilityComparator, then each becomes an available or
            // an unavailable row using the product id as the row id.
            order.products?.sortedWith(AvailabilityComparator())?.forEachIndexed { index, product ->
                val productId = product.id
                if (product.isAvailable) {
                    add(ProductCartItem(productId, product))
                } else {
                    add(UnavailableProductCartItem(productId, product))
                }
            }

            add(DivideCartItem(0))

            // The row id of each service is its index in serviceInfo, so it can repeat the id of a
            // row of another type.
            order.serviceInfo.forEachIndexed { index: Int, info: ServiceInfo ->
                if (info.type == ExtraService.DELIVERY) {
                    // The delivery row title changes when the user takes part in dynamic pricing
                    // and the price is zero or less. The current price is rounded, while a
                    // non-null, non-zero old price is formatted without rounding. An old price of
                    // 0.0 shows none.
                    val dataDTO = ServiceDeliveryInfoData(
                        if (abTestRepository.dynamicPriceParticipating == true && info.price <= 0.0) {
                            "Бесплатная доставка"
                        } else {
                            "Доставка"
                        },
                        timeSlotInteractor()
                            ?.let { timeSlot -> DeliveryAddressStore.describeDeliveryRange(resourceManager, timeSlot) }
                            .orEmpty(),
                        PriceFormatter.formatPriceWith(info.price, "rur", rounded = true),
                        info.oldPrice
                            ?.takeIf { it != 0.0 }
                            ?.let { PriceFormatter.formatPriceWith(it, "rur", rounded = false) }
                    )
                    add(ServiceDeliveryInfoCartItem(index.toLong(), dataDTO))
                } else if (info.type == ExtraService.ASSEMBLY) {
                    // Under the same dynamic-pricing and non-positive-price condition, the
                    // assembly row gets a copy of its info with a new name. The original info is
                    // left unchanged.
                    val cartItem = if (abTestRepository.dynamicPriceParticipating == true && info.price <= 0.0) {
                        ServiceInfoCartItem(index.toLong(), info.copy(name = "Бесплатная сборка"))
                    } else {
                        ServiceInfoCartItem(index.toLong(), info)
                    }

                    add(cartItem)
                } else {
                    add(ServiceInfoCartItem(index.toLong(), info))
                }
            }

            add(DivideCartItem(1))

            // The promo row is added only when dynamicPriceParticipating is not true, so a null
            // flag still adds it.
            if (abTestRepository.dynamicPriceParticipating != true) {
                addPromoCodeItem(this)
            }
            addPointsItem(this)
            add(DivideCartItem(2))
            // The total row carries the order's totalPrice and weight, independent of the
            // available subtotal used for the minimum check.
            add(ResultCartItem(0, TotalInfo(order.totalPrice, order.weight)))
        }
    }

    /**
     * Shows the applied code when one is set and not blank, else a placeholder string.
     */
    private fun addPromoCodeItem(items: MutableList<CartItem>) {
        val title = if (hasPromoCode()) {
            order.promoCode!!
        } else {
            resourceManager.getString(R.string.cart_no_promo_code)
        }
        items.add(PromoCodeCartItem(0, title))
    }

    /**
     * With points applied to the order, the row shows that count as a plural phrase. Otherwise it
     * shows the points balance from the user profile, using 0 when that value is null.
     */
    private fun addPointsItem(items: MutableList<CartItem>) {
        val title = if (hasPoints()) {
            val points = order.points ?: 0
            resourceManager.getQuantityString2(R.plurals.cart_points_apply, points, points)
        } else {
            val points = userRepository.getProfile().points ?: 0
            resourceManager.getFormattedInt(R.string.cart_points_amount, points)
        }
        items.add(PointsCartItem(0, title))
    }

    inner class FlaggedSnapshot : Snapshot() {
        private var flagged = false

        override fun isAvailable(): Boolean
            = flagged
    }

    /**
     * Every value is copied once when the snapshot is built, so a snapshot keeps showing the order
     * as it was then. Later calls to updateOrder or updateComment need a new snapshot. The
     * CartState fields carry these view values, for example id holds products visibility and price
     * holds hint visibility.
     */
    open inner class Snapshot : CartState {

        /**
         * Declared first, so the row list is built before the remaining fields are copied.
         * Building it calls the time-slot use case and the profile store.
         */
        private val items: List<CartItem> = buildItems()

        override fun getItems(): List<CartItem> = items

        private val productsVisibility: Int = this@CartSummary.productsVisibility

        private val emptyStateVisibility: Int = this@CartSummary.emptyStateVisibility

        private val checkoutText: String? = this@CartSummary.checkoutText

        private val totalPriceText: String? = this@CartSummary.totalPriceText

        private val checkoutVisibility: Int = this@CartSummary.checkoutVisibility

        private val consistentAndMinimumReached: Boolean = this@CartSummary.isConsistentAndMinimumReached

        private val buttonTextSize: Int = this@CartSummary.buttonTextSize

        private val buttonBackground: Int = this@CartSummary.buttonBackground

        private val buttonTextColor: Int = this@CartSummary.buttonTextColor

        private val hintVisibility: Int = this@CartSummary.hintVisibility

        private val minimumPriceMessage: String? = this@CartSummary.minimumPriceMessage

        private val unavailableVisibility: Int = this@CartSummary.unavailableVisibility

        private val unavailableTitle: String? = this@CartSummary.unavailableTitle

        override fun getId(): Int = productsVisibility

        override fun getCount(): Int = emptyStateVisibility

        override fun getPrice(): Int = hintVisibility

        override fun getOldPrice(): Int = buttonTextSize

        override fun getTotal(): Int = buttonTextColor

        override fun isAvailable(): Boolean = consistentAndMinimumReached

        override fun getImageUrl(): String? = checkoutText

        override fun getStock(): Int = buttonBackground

        override fun getQuantity(): Int = checkoutVisibility

        override fun getSize(): String? = totalPriceText

        override fun getColor(): String? = minimumPriceMessage

        override fun getDiscount(): Int = unavailableVisibility

        override fun getTitle(): String? = unavailableTitle
    }

    // Unavailable products are sorted before available ones.
    class AvailabilityComparator : Comparator<Product> {

        /**
         * Maps unavailable to -1 and available to 1 before comparing. For example, an available o1
         * against an unavailable o2 gives 1 compared to -1, a positive result. Two products with
         * equal availability compare as 0.
         */
        override fun compare(o1: Product, o2: Product): Int {
            return (if (o1.isAvailable) 1 else -1).compareTo(if (o2.isAvailable) 1 else -1)
        }
    }
}
