/*
 * Turns a loaded order, an error type or nothing into an OrderDetailState that a detail screen
 * reads for its list rows and view visibilities. getSuccessState wraps a DetailedOrder in
 * DetailedOrderState, which builds the whole flat row list once, at construction, from the order's
 * status, products, replaced and removed products and service entries, with texts from
 * ResourceProvider. The factory's one mutable field, expanded, is read only during that build, so
 * after toggleExpanded a fresh getSuccessState call is needed before the removed products block
 * changes. Error and empty states hide the content and return no rows.
 */
package ru.cynetro.igooods.order.detail2

import android.view.View.GONE
import android.view.View.VISIBLE
import ru.cynetro.igooods.R
import ru.cynetro.igooods.data.abtest.ABTestRepository
import ru.cynetro.igooods.address3.DeliveryAddressStore
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.shop.ShopRepository
import ru.cynetro.igooods.order.ConfirmationResult
import ru.cynetro.igooods.order.DetailedOrder
import ru.cynetro.igooods.order.ExtraService
import ru.cynetro.igooods.order.OrderStatus.DECLINED
import ru.cynetro.igooods.order.OrderStatus.DECLINED_BY_USER
import ru.cynetro.igooods.order.OrderStatus.DELIVERING
import ru.cynetro.igooods.order.OrderStatus.FILLED
import ru.cynetro.igooods.order.OrderStatus.PACKED
import ru.cynetro.igooods.order.OrderStatus.PACKING
import ru.cynetro.igooods.order.OrderStatus.PAID
import ru.cynetro.igooods.order.OrderStatus.PARTIALLY_RETURNED
import ru.cynetro.igooods.order.TotalInfo
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.product.RemovedProduct
import ru.cynetro.igooods.product.SubstitutionState.ENDED
import ru.cynetro.igooods.product.SubstitutionState.REPLACED
import ru.cynetro.igooods.error.AppErrorType
import ru.cynetro.igooods.error.ErrorStateFactory
import ru.cynetro.igooods.j.q.b.f0.c.CancellationFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.DeliveryInfoFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.DivideFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.EditableProductFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.EndedProductFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.FlatItem
import ru.cynetro.igooods.j.q.b.f0.c.HeaderFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.RemovedProductsFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.ServiceInfoFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.Space18FlatItem
import ru.cynetro.igooods.j.q.b.f0.c.Space24FlatItem
import ru.cynetro.igooods.j.q.b.f0.c.StatusFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.StrikeProductFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.TitleFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.TotalInfoFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.UnavailableProductFlatItem
import ru.cynetro.igooods.j.q.b.f0.c.UneditableProductFlatItem
import ru.cynetro.igooods.order.flat.model.DeliveryInfoData
import ru.cynetro.igooods.order.flat.model.HeaderFlatData
import ru.cynetro.igooods.order.flat.model.RemovedProductsData

/**
 * The states are inner classes, so each one uses this factory's resource provider, error factory,
 * A/B test repository and current expanded flag.
 */
class OrderViewStateFactory(
    private val resourceManager: ResourceProvider,
    private val appErrorViewStates: ErrorStateFactory,
    private val abTestRepository: ABTestRepository
) {

    /**
     * Copied into RemovedProductsData when a success state is built; later toggles do not reach
     * states that already exist.
     */
    private var expanded = true

    fun createErrorState(appErrorType: AppErrorType): OrderDetailState = ErrorState(appErrorType)

    fun createEmptyState(): OrderDetailState = EmptyState()

    /**
     * Each call builds a new state and a new row list from the current order and the current
     * expanded flag.
     */
    fun getSuccessState(detailedOrder: DetailedOrder): OrderDetailState = DetailedOrderState(detailedOrder)

    fun toggleExpanded() {
        expanded = !expanded
    }

    /**
     * Nearly every derived property is a getter over order.status, so visibilities and texts
     * follow the status of the wrapped order.
     */
    private inner class DetailedOrderState(private val detailedOrder: DetailedOrder) : OrderDetailState {

        override fun getContentVisibility(): Int = VISIBLE
        override fun getOrderInfo(): ru.cynetro.igooods.error.ErrorState? = null
        override fun count(): Int = 8
        override fun size(): Int = 8

        /**
         * Built eagerly when the state is created, so getProducts2 returns the same list on every
         * call and does not rebuild it.
         */
        private val items: List<FlatItem> = buildItems()
        override fun getProducts2(): List<FlatItem> = items
        override fun getAddProductVisibility(): Int = filled
        override fun getFooterVisibility(): Int = actions
        override fun getRepeatVisibility(): Int = statusVisibility

        private val order get() = detailedOrder.order

        /**
         * Add-product control is shown only while the order is FILLED.
         */
        private val filled: Int get() = if (isFilled) VISIBLE else GONE
        /**
         * Visible for PAID, PARTIALLY_RETURNED, DECLINED, DECLINED_BY_USER and DELIVERING; for
         * example a PACKED order gets GONE.
         */
        private val statusVisibility: Int get() = if (!isPaidOrDeclined && !isDelivering) GONE else VISIBLE
        /**
         * Footer is hidden for both PACKING and PACKED and shown for every other status.
         */
        private val actions: Int get() = if (isPacking) GONE else VISIBLE

        private val orderTitle get() = resourceManager.getFormattedLong(R.string.order_title_format, order.id)

        /**
         * Empty when the order has no time slot, so the delivery row still gets a non-null string.
         */
        private val timeSlotText: String
            get() = order.timeSlot?.let {
                DeliveryAddressStore.formatter.describeDeliveryRange(
                    resourceManager,
                    it
                )
            } ?: ""

        /**
         * Statuses outside the eight listed ones get an empty title instead of failing.
         */
        private val statusTitle
            get() = when (order.status) {
                FILLED -> getString(R.string.order_status_title_filled)
                PACKING -> getString(R.string.order_status_title_packing)
                PACKED -> getString(R.string.order_status_title_packed)
                DELIVERING -> getString(R.string.order_status_title_delivering)
                DECLINED -> getString(R.string.order_status_title_declined)
                DECLINED_BY_USER -> getString(R.string.order_status_title_declined_by_user)
                PARTIALLY_RETURNED -> getString(R.string.order_status_title_partially_returned)
                PAID -> getString(R.string.order_status_title_paid)
                else -> ""
            }

        /**
         * A null result means no cancellation row; a DECLINED order with a reason other than the
         * two listed also gets null.
         */
        private val declineReasonText: String?
            get() = when (order.status) {
                DECLINED_BY_USER -> resourceManager.getString(R.string.order_decline_by_user)
                DECLINED -> when (order.declineReason) {
                    ConfirmationResult.NO_ANSWER -> resourceManager.getString(R.string.order_decline_reason_no_answer)
                    ConfirmationResult.DECLINED_BY_USER -> resourceManager.getString(R.string.order_decline_reason_declined_by_user)
                    else -> null
                }
                else -> null
            }

        private val deliveryInfoText: String
            get() {
                // Returns an empty text early when the shop or its group is missing, before the
                // status is checked.
                val shopName = order.shop?.group?.let { ShopRepository.formatGroup(it) } ?: return ""
                // Four in-progress statuses share the will-deliver text, the two declined statuses
                // the not-deliver text, and PAID with PARTIALLY_RETURNED the delivered text.
                return when (order.status) {
                    FILLED -> getStringWithArg(R.string.order_delivery_info_will_deliver, shopName)
                    PACKING -> getStringWithArg(R.string.order_delivery_info_will_deliver, shopName)
                    PACKED -> getStringWithArg(R.string.order_delivery_info_will_deliver, shopName)
                    DELIVERING -> getStringWithArg(R.string.order_delivery_info_will_deliver, shopName)
                    DECLINED -> getStringWithArg(R.string.order_delivery_info_not_deliver, shopName)
                    DECLINED_BY_USER -> getStringWithArg(R.string.order_delivery_info_not_deliver, shopName)
                    PARTIALLY_RETURNED -> getStringWithArg(R.string.order_delivery_info_delivered, shopName)
                    PAID -> getStringWithArg(R.string.order_delivery_info_delivered, shopName)
                    else -> ""
                }
            }

        private val isDelivering: Boolean
            get() = order.status == DELIVERING

        private val isFilled: Boolean
            get() = order.status == FILLED

        private val isPaidOrDeclined: Boolean
            get() = order.status == PAID
                    || order.status == PARTIALLY_RETURNED
                    || order.status == DECLINED_BY_USER
                    || order.status == DECLINED

        private val isPacking: Boolean
            get() = order.status == PACKING || order.status == PACKED

        /**
         * Rows go in fixed order: header, status, spacing, optional cancellation, delivery info,
         * spacing, optional removed block, title, products, divider, services, divider, totals.
         */
        private fun buildItems(): List<FlatItem> {
            val flatItems = mutableListOf<FlatItem>()

            flatItems.add(HeaderFlatItem(0, HeaderFlatData(orderTitle, statusTitle)))

            flatItems.add(StatusFlatItem(0, order.status))

            flatItems.add(Space24FlatItem(0))

            declineReasonText?.let {
                flatItems.add(CancellationFlatItem(0, it))
            }

            flatItems.add(DeliveryInfoFlatItem(0, DeliveryInfoData(deliveryInfoText, timeSlotText)))

            flatItems.add(Space18FlatItem(0))

            // Replaced products come first, then removed ones, each tagged with its substitution
            // state so one block can list both.
            val removedProducts = mutableListOf<RemovedProduct>()

            detailedOrder.replacedProducts?.forEach { p ->
                removedProducts.add(RemovedProduct(p, REPLACED))
            }

            detailedOrder.removedProducts?.forEach { p ->
                removedProducts.add(RemovedProduct(p, ENDED))
            }

            // With no replaced or removed products, or both lists null, the block is left out
            // instead of shown empty.
            if (removedProducts.isNotEmpty()) {
                flatItems.add(RemovedProductsFlatItem(0, RemovedProductsData(removedProducts, expanded)))
            }

            flatItems.add(TitleFlatItem(0, resourceManager.getString(R.string.order_all_products)))

            // A null product list still yields the title and the rows after it, with no product
            // rows.
            order.products?.forEachIndexed { index, product ->
                val index1 = index + 1
                // The product this one substituted is shown struck through right before it
                val striked: Product? = detailedOrder.replacedProducts?.find { it.replacedBy == product.id }

                if (striked != null) {
                    flatItems.add(StrikeProductFlatItem(striked))
                }

                // This writes to the shared product object, so the number stays on it after this
                // list is built.
                product.index = index1

                // FILLED orders get editable rows or unavailable rows; PACKING orders get fixed
                // rows or ended rows; every other status, PACKED included, gets fixed rows
                // whatever the availability.
                if (order.status == FILLED) {
                    if (product.isAvailable) {
                        flatItems.add(EditableProductFlatItem(product))
                    } else {
                        flatItems.add(UnavailableProductFlatItem(product))
                    }
                } else if (order.status == PACKING) {
                    if (product.isAvailable) {
                        flatItems.add(UneditableProductFlatItem(product))
                    } else {
                        flatItems.add(EndedProductFlatItem(product))
                    }
                } else {
                    flatItems.add(UneditableProductFlatItem(product))
                }
            }

            // The two dividers get ids 0 and 1, so the rows before and after the services have
            // different ids.
            flatItems.add(DivideFlatItem(0))

            // Free services get a dedicated label for dynamic price participants
            order.serviceInfo.forEachIndexed { index, serviceInfo ->
                when {
                    // Needs all three conditions: assembly type, the flag exactly true, and a
                    // price of zero or less; a null or false flag keeps the original entry.
                    serviceInfo.type == ExtraService.ASSEMBLY &&
                            abTestRepository.dynamicPriceParticipating == true &&
                            serviceInfo.price <= .0 -> {
                        flatItems.add(
                            ServiceInfoFlatItem(index.toLong(),
                                serviceInfo.copy(
                                    name = "Бесплатная сборка"
                                ),
                            )
                        )
                    }

                    // Same test as above for delivery; any other service type or a positive price
                    // falls through to the plain row.
                    serviceInfo.type == ExtraService.DELIVERY &&
                            abTestRepository.dynamicPriceParticipating == true &&
                            serviceInfo.price <= .0 -> {
                        flatItems.add(
                            ServiceInfoFlatItem(index.toLong(),
                                serviceInfo.copy(
                                    name = "Бесплатная доставка"
                                ),
                            )
                        )
                    }

                    else -> {
                        flatItems.add(
                            ServiceInfoFlatItem(index.toLong(),
                                serviceInfo,
                            )
                        )
                    }
                }
            }

            flatItems.add(DivideFlatItem(1))

            // Totals take the order's own totalPrice and weight as given, with no sum over the
            // product rows.
            flatItems.add(
                TotalInfoFlatItem(
                    0,
                    TotalInfo(
                        orderPrice = order.totalPrice,
                        orderWeight = order.weight
                    )
                )
            )

            return flatItems
        }
    }

    /**
     * Hides the content, shows no add, repeat or footer controls and returns no rows.
     */
    private inner class ErrorState(private val appErrorType: AppErrorType) : OrderDetailState {
        override fun getContentVisibility(): Int = GONE
        override fun count(): Int = 8
        override fun size(): Int = VISIBLE

        override fun getProducts2(): List<FlatItem> = listOf()
        override fun getAddProductVisibility(): Int = GONE
        override fun getRepeatVisibility(): Int = GONE
        override fun getFooterVisibility(): Int = GONE

        /**
         * The error view comes from ErrorStateFactory for the given type; the success and empty
         * states return null here.
         */
        override fun getOrderInfo(): ru.cynetro.igooods.error.ErrorState? = appErrorViewStates.stateFor(appErrorType)
    }

    /**
     * Returned when there is no order to show: no rows, no error view and every control hidden.
     */
    private inner class EmptyState : OrderDetailState {
        override fun getContentVisibility(): Int = GONE
        override fun count(): Int = 0
        override fun size(): Int = GONE

        override fun getProducts2(): List<FlatItem> = listOf()
        override fun getAddProductVisibility(): Int = GONE
        override fun getRepeatVisibility(): Int = GONE
        override fun getFooterVisibility(): Int = GONE

        override fun getOrderInfo(): ru.cynetro.igooods.error.ErrorState? = null
    }

    /**
     * Both helpers read the factory's resource provider, so the outer class and all its inner
     * states use the same string lookup.
     */
    private fun getString(id: Int) = resourceManager.getString(id)
    private fun getStringWithArg(id: Int, arg: String) = resourceManager.getFormattedString(id, arg)
}
