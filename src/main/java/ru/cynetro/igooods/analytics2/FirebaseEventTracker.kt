/*
 * Turns app actions and user data into Firebase Analytics calls. dispatch picks one event name per
 * action type, fills a Bundle directly or through a put*Items helper that builds one Bundle per
 * product under an items list, and logs it. trackProperty and onSessionUpdate write user
 * properties and the user id. The class keeps no state of its own; everything goes straight to the
 * injected FirebaseAnalytics. Order-scoped events call trackProperty before and after logging, so
 * the order_id property is switched around the event.
 */
package ru.cynetro.igooods.analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import ru.cynetro.igooods.App
import ru.cynetro.igooods.action.Action
import ru.cynetro.igooods.action.AddressAction
import ru.cynetro.igooods.action.Back
import ru.cynetro.igooods.action.Close
import ru.cynetro.igooods.action.Confirmation
import ru.cynetro.igooods.action.DeliveryState
import ru.cynetro.igooods.action.Help
import ru.cynetro.igooods.action.Home
import ru.cynetro.igooods.action.Navigation
import ru.cynetro.igooods.action.OrderEvent
import ru.cynetro.igooods.action.Profile
import ru.cynetro.igooods.action.Refresh
import ru.cynetro.igooods.action.Reminder
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.action.SearchAction
import ru.cynetro.igooods.action.SelectedAddress
import ru.cynetro.igooods.action.Settings
import ru.cynetro.igooods.userprofile.UserAction
import ru.cynetro.igooods.userprofile.UserProperty
import ru.cynetro.igooods.mapper.product.ProductPackingMapper
import ru.cynetro.igooods.address.ProfileKind
import ru.cynetro.igooods.advertising.ProductKind
import ru.cynetro.igooods.model.delivery.ShopAction
import ru.cynetro.igooods.model.payment.PaymentType
import ru.cynetro.igooods.product.FirebaseProduct
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.user.User

/**
 * Takes the FirebaseAnalytics instance through its constructor and holds nothing else, so every
 * override writes straight to that instance.
 */
class FirebaseEventTracker constructor(
    private val analytics: FirebaseAnalytics
) : BaseAnalyticsLogger() {

    /**
     * Each UserProperty case makes exactly one setUserProperty or setUserId call. A UserAction
     * that matches no case sets nothing, but still reaches the remote-config reset at the end.
     */
    override fun trackProperty(property: UserAction) {
        when (property) {
            is UserProperty.FirstLaunch -> {
                // The first-launch string is stored as given, with no conversion or truncation.
                analytics.setUserProperty("custom_first_open_time", property.firstLaunchString)
            }
            is UserProperty.Version -> {
                // The version number is written under the order_id key. runWithOrderIds and the
                // SelectionChanged branch pass a UserProperty.Version holding an order id, which
                // is how they switch order_id.
                analytics.setUserProperty("order_id", property.version.toString())
            }
            is UserProperty.Counter -> {
                // Numbers are stored as their decimal string, e.g. a count of 3 becomes "3".
                analytics.setUserProperty("shop_id", property.count.toString())
            }
            is UserProperty.Timestamp -> {
                analytics.setUserProperty("city_id", property.timestamp.toString())
            }
            is UserProperty.ShopGroup -> {
                analytics.setUserProperty("shop_group", property.shopGroup)
            }
            is UserProperty.Step -> {
                analytics.setUserProperty("order_number", property.step.toString())
            }
            is UserProperty.ABTest -> {
                // The test name itself is the property key, so each A/B test gets its own
                // property, with the user's group as the value.
                analytics.setUserProperty(property.testName, property.userGroup)
            }
            is UserProperty.UserId -> {
                // A null userId reaches setUserId as null through the safe call.
                analytics.setUserId(property.userId?.toString())
            }
        }
        // Runs after every branch, so every trackProperty call writes -1 as the last remote-config
        // fetch time through the app-wide component. That includes the calls runWithOrderIds and
        // SelectionChanged make.
        App.instance.component.preferencesHelper().setLastFetchTimeRemoteConfig(-1)
    }

    override fun onSessionUpdate(user: User?) {
        // For a null user, the id and the three properties below receive null, which Firebase
        // treats as clearing them.
        analytics.setUserId(user?.id?.toString())

        // The name is passed as is, so a null user or a null name gives null.
        analytics.setUserProperty("name", user?.name)
        // A confirmed phone wins over an unconfirmed one. For example, phone null and
        // unconfirmedPhone set means the unconfirmed value is sent.
        analytics.setUserProperty("phone", user?.phone ?: user?.unconfirmedPhone)
        // Email follows the same fallback: the confirmed email first, then unconfirmedEmail,
        // otherwise null.
        analytics.setUserProperty("email", user?.email ?: user?.unconfirmedEmail)
    }

    // Cuts the value to at most 100 characters.
    private fun truncateParam(value: String) : String {
        var parameter = value
        // Strings of 100 characters or fewer come back unchanged. A 150-character name becomes its
        // first 100 characters.
        if (parameter.length > 100) {
            // Inside this branch the length is above 100, so minOf always yields 100.
            parameter = parameter.substring(0, minOf(parameter.length, 100))
        }
        return parameter
    }

    /**
     * The when is an exhaustive expression over ScreenSource. Adding an enum constant stops
     * compilation until a list name is given for it here.
     */
    private fun getListName(screen: ScreenSource) : String {
        return when (screen) {
            ScreenSource.CATALOG -> "catalog"
            ScreenSource.SEARCH_RESULT -> "search result"
            ScreenSource.SEARCH_SUGGEST -> "search suggest"
            ScreenSource.SEARCH_ORDER -> "order search"
            ScreenSource.SALES -> "sales"
            ScreenSource.FAVORITE -> "favorite"
            ScreenSource.CART -> "cart"
            ScreenSource.HISTORY -> "history"
            ScreenSource.SET -> "set"
            ScreenSource.AD_SET -> "ad set"
            ScreenSource.USER_SET -> "user set"
        }
    }

    /**
     * Maps where the address was chosen from to the value of the select_address event's from
     * parameter.
     */
    private fun getAddressSourceName(profileKind: ProfileKind) : String {
        return when (profileKind) {
            ProfileKind.DEFAULT -> "select_address"
            ProfileKind.PROFILE -> "profile"
        }
    }

    private fun getPaymentTypeName(paymentType: PaymentType) : String {
        return when (paymentType) {
            PaymentType.CASH -> "cash"
            PaymentType.CARD -> "card"
            // ONLINE and NEW_CARD both report as "online", so the two cannot be told apart in
            // analytics.
            PaymentType.ONLINE, PaymentType.NEW_CARD -> "online"
            PaymentType.GOOGLE_PAY -> "google pay"
        }
    }

    /**
     * Maps the product kind to the LOCATION_ID value used by the select_promotion and
     * view_promotion events.
     */
    private fun getLocationName(productKind: ProductKind) : String {
        return when (productKind) {
            ProductKind.PRODUCT_LINE -> "product_line"
            ProductKind.PRODUCT_SET -> "product_set"
        }
    }

    /**
     * Maps the shop change kind to the type parameter of the select_shop event.
     */
    private fun getShopChangeName(shopAction: ShopAction) : String {
        return when (shopAction) {
            ShopAction.NEW_SHOP -> "new_shop"
            ShopAction.TOGGLE_SHOP -> "toggle_shop"
        }
    }

    // Sets the order_id user property to the first id while the block runs, then to the second one.
    private fun runWithOrderIds(firstOrderId: Long, secondOrderId: Long, block: () -> Unit) {
        // When both ids are equal, order_id is not touched and the block runs under whatever value
        // is already set. Example: ids 5 and 7 give order_id=5, then the logged event, then
        // order_id=7.
        if (isDifferentOrder(firstOrderId, secondOrderId)) {
            trackProperty(UserProperty.Version(firstOrderId))
        }
        // The block runs synchronously between the two switches. Analytics events it logs are
        // therefore recorded while order_id holds the first id.
        block()
        if (isDifferentOrder(firstOrderId, secondOrderId)) {
            trackProperty(UserProperty.Version(secondOrderId))
        }
    }

    /**
     * Builds one Bundle per product, in list order, for the view_cart event. An empty list gives
     * an empty items array. This builder uses plain string keys, puts quantity as an Int, and
     * truncates both category names.
     */
    private fun putCartViewItems(products: List<Product>, bundle: Bundle) {
        val itemArray = ArrayList<Bundle>()

        products.forEach { product ->
            val item = Bundle()

            item.putString("item_id", product.modelId.toString())
            item.putString("item_name", truncateParam(product.name))
            // Quantity and price come from the product's own calculations, not from a separate
            // cart line.
            item.putInt("quantity", product.calculateQuantity())
            item.putDouble("price", product.calculatePrice())
            item.putDouble("discount", product.discount)
            // item_type is set only when the product has a type and the mapper returns a non-null
            // string.
            val productType = product.type?.let { ProductPackingMapper.productPackingTypeToString(it) }
            if (productType != null) {
                item.putString("item_type", productType)
            }
            // Root category and category are optional; each is added only when non-null, cut to
            // 100 characters.
            product.rootCategory?.let { rootCategory ->
                item.putString("item_category", truncateParam(rootCategory))
            }
            product.category?.let { category ->
                item.putString("item_category2", truncateParam(category))
            }
            // The currency is fixed per item, whatever the product holds.
            item.putString("currency", "RUB")

            itemArray.add(item)
        }
        // The list replaces any existing items entry in the outer bundle.
        bundle.putParcelableArrayList("items", itemArray)
    }

    /**
     * Builds the item list for begin_checkout and purchase. It also writes the order id onto the
     * outer bundle, so both events carry the same items and order id.
     */
    private fun putPurchaseItems(products: List<Product>, orderId: Long, bundle: Bundle) {
        val itemArray = ArrayList<Bundle>()

        products.forEach { product ->
            val item = Bundle()

            // The promotion id goes through toLong before toString, so it is written as a whole
            // number.
            product.promotionId?.let { promotionId ->
                item.putString("promotion_id", promotionId.toLong().toString())
            }
            product.promotionName?.let { promotionName ->
                item.putString("promotion_name", promotionName)
            }
            product.campaignId?.let { campaignId ->
                if (campaignId.toLong() > 0) {
                    item.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, campaignId.toLong().toString())
                }
            }
            // Price, id and quantity are always set. Quantity is widened to Long here, unlike the
            // Int in putCartViewItems.
            item.putDouble("price", product.calculatePrice())
            item.putString(FirebaseAnalytics.Param.ITEM_ID, product.modelId.toString())
            item.putLong(FirebaseAnalytics.Param.QUANTITY, product.calculateQuantity().toLong())
            item.putDouble("discount", product.discount)
            // Every purchase item is labelled with the cart list name, whatever screen the product
            // was added from.
            item.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getListName(ScreenSource.CART))
            item.putBoolean("is_favorite", product.isFavorite)

            val productType = product.type?.let { ProductPackingMapper.productPackingTypeToString(it) }
            if (productType != null) {
                item.putString("item_type", productType)
            }
            product.rootCategory?.let { rootCategory ->
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, rootCategory)
            }
            product.category?.let { category ->
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, category)
            }
            item.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, truncateParam(product.name))

            itemArray.add(item)
        }
        // order_id is stored as an Int. toInt keeps only the low 32 bits of the Long order id.
        bundle.putInt("order_id", orderId.toInt())
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, itemArray)
    }

    /**
     * Builds items from cart lines for the add_to_cart and remove_from_cart events. The quantity
     * comes from the line rather than from the product. The list name comes from the screen the
     * action started on.
     */
    private fun putCartLineItems(bundle: Bundle, lines: List<FirebaseProduct>, screen: ScreenSource) {
        val itemArray = ArrayList<Bundle>()

        lines.forEach { line ->
            val product = line.product
            val item = Bundle()

            product.promotionId?.let { promotionId ->
                item.putString("promotion_id", promotionId.toLong().toString())
            }
            product.promotionName?.let { promotionName ->
                item.putString("promotion_name", promotionName)
            }
            product.campaignId?.let { campaignId ->
                if (campaignId.toLong() > 0) {
                    item.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, campaignId.toLong().toString())
                }
            }
            item.putDouble("price", product.calculatePrice())
            item.putString(FirebaseAnalytics.Param.ITEM_ID, product.modelId.toString())
            // line.quantity is put as given, without any product-side calculation.
            item.putLong(FirebaseAnalytics.Param.QUANTITY, line.quantity)
            item.putDouble("discount", product.discount)
            // Each item carries the calling screen's list name, which the Delivering and Delivered
            // branches also set on the outer bundle.
            item.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getListName(screen))
            item.putBoolean("is_favorite", product.isFavorite)

            val productType = product.type?.let { ProductPackingMapper.productPackingTypeToString(it) }
            if (productType != null) {
                item.putString("item_type", productType)
            }
            product.rootCategory?.let { rootCategory ->
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, rootCategory)
            }
            product.category?.let { category ->
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, category)
            }
            item.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, truncateParam(product.name))

            itemArray.add(item)
        }
        bundle.putParcelableArrayList("items", itemArray)
    }

    /**
     * Builds items for view_item_list. listId is used only for the AD_SET screen.
     */
    private fun putItemListItems(
        products: List<Product>,
        screen: ScreenSource,
        listId: String?,
        street: String?,
        bundle: Bundle
    ) {
        val itemArray = ArrayList<Bundle>()

        products.forEach { product ->
            val item = Bundle()

            product.promotionId?.let { promotionId ->
                item.putString("promotion_id", promotionId.toLong().toString())
            }
            product.promotionName?.let { promotionName ->
                item.putString("promotion_name", promotionName)
            }
            product.campaignId?.let { campaignId ->
                if (campaignId.toLong() > 0) {
                    item.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, campaignId.toLong().toString())
                }
            }
            item.putDouble("price", product.calculatePrice())
            item.putString(FirebaseAnalytics.Param.ITEM_ID, product.modelId.toString())
            // Quantity is written under the plain "quantity" string key as a Long.
            item.putLong("quantity", product.calculateQuantity().toLong())
            item.putDouble("discount", product.discount)
            // This cart label is replaced further down. Bundle.putString overwrites the same key,
            // so the item ends with the screen's list name.
            item.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getListName(ScreenSource.CART))

            val productType = product.type?.let { ProductPackingMapper.productPackingTypeToString(it) }
            if (productType != null) {
                item.putString("item_type", productType)
            }
            product.rootCategory?.let { rootCategory ->
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, rootCategory)
            }
            product.category?.let { category ->
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, category)
            }
            item.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, truncateParam(product.name))

            // For AD_SET with a non-null listId, that id overwrites any ITEM_LIST_ID set from a
            // positive campaign id. Other screens keep the campaign id.
            if (screen == ScreenSource.AD_SET) {
                listId?.let {
                    item.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, listId)
                }
            }
            // Runs last, so the ITEM_LIST_NAME each item ends with is the screen's name.
            item.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getListName(screen))

            itemArray.add(item)
        }
        bundle.putParcelableArrayList("items", itemArray)
    }

    /**
     * Any two distinct ids count as different orders. Callers use it to decide whether order_id
     * has to be switched at all.
     */
    private fun isDifferentOrder(firstOrderId: Long, secondOrderId: Long): Boolean {
        return firstOrderId != secondOrderId
    }

    /**
     * Each matched action type logs one event, except ChooseAddress, which logs two. Action types
     * with no branch log nothing. Branches that pass null log the event with no parameters.
     */
    override fun dispatch(event: Action) {
        when (event) {
            is Refresh -> {
                analytics.logEvent("screen_all_categories__open", null)
            }
            is SelectedAddress -> {
                val bundle = Bundle()
                // City, street and building are passed as given; null parts are written as null
                // values.
                bundle.putString("city", event.address.city)
                bundle.putString("street", event.address.street)
                bundle.putString("building", event.address.building)
                analytics.logEvent("address_selected", bundle)
            }
            is Help -> {
                analytics.logEvent("screen_map__open", null)
            }
            is Settings -> {
                analytics.logEvent("screen_map__find_me_click", null)
            }
            is Profile -> {
                analytics.logEvent("screen_map_edit_address_click", null)
            }
            is Home -> {
                analytics.logEvent("screen_map__deliver_here_click", null)
            }
            is Close -> {
                analytics.logEvent("screen_map__completed", null)
            }
            is Back -> {
                analytics.logEvent("screen_enter_address__open", null)
            }
            is SearchAction.SearchWithCategory -> {
                // With a category id, the event carries the search term and the id under INDEX.
                // Without one, the elvis branch logs the same event with only the term. let
                // returns Unit after logEvent, so the elvis branch runs only when categoryId is
                // null.
                event.categoryId?.let { categoryId ->
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, event.searchTerm.lowercase(Locale.getDefault()))
                    bundle.putString(FirebaseAnalytics.Param.INDEX, categoryId.toString())
                    analytics.logEvent("select_content", bundle)
                } ?: event.run {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, event.searchTerm.lowercase(Locale.getDefault()))
                    analytics.logEvent("select_content", bundle)
                }
            }
            is SearchAction.SearchQuery -> {
                val bundle = Bundle()
                // Plain searches log the lowercased term under the search event, with no category.
                bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, event.searchTerm.lowercase(Locale.getDefault()))
                analytics.logEvent("search", bundle)
            }
            is AddressAction.ChooseAddress -> {
                // The completion event is logged before select_address, so the two always arrive
                // in this order.
                analytics.logEvent("screen_enter_address__completed", null)

                val bundle = Bundle()
                bundle.putString("from", getAddressSourceName(event.selectFrom))
                analytics.logEvent("select_address", bundle)
            }
            is DeliveryState.Delivering -> {
                // The delivery id is the order_id in force while add_to_cart is logged; the order
                // id takes over afterwards.
                runWithOrderIds(event.deliveryId, event.orderId) {
                    val bundle = Bundle()
                    putCartLineItems(bundle, event.products, event.from)
                    // Besides the per-item values, the outer bundle gets the list name and, as
                    // ITEM_LIST_ID, the courier name.
                    bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getListName(event.from))
                    bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, event.courierName)
                    analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
                }
            }
            is DeliveryState.Delivered -> {
                // Same bracketing as Delivering, for remove_from_cart. Here ITEM_LIST_ID on the
                // outer bundle is the receiver name.
                runWithOrderIds(event.deliveryId, event.orderId) {
                    val bundle = Bundle()
                    putCartLineItems(bundle, event.products, event.from)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getListName(event.from))
                    bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, event.receiverName)
                    analytics.logEvent("remove_from_cart", bundle)
                }
            }
            is Navigation.OpenShop -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.PROMOTION_ID, event.shopId.toString())
                // The shop name is cut to 100 characters; the id is written in full.
                bundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, truncateParam(event.shopName))
                analytics.logEvent("view_banner", bundle)
            }
            is Navigation.OpenCategory -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.PROMOTION_ID, event.categoryId.toString())
                bundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, truncateParam(event.categoryName))
                analytics.logEvent("select_banner", bundle)
            }
            is Navigation.OpenProductList -> {
                val bundle = Bundle()
                val item = Bundle()
                // A single item is stored with putBundle under ITEMS, not as a list of items.
                item.putString(FirebaseAnalytics.Param.ITEM_ID, event.listId.toString())
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, truncateParam(event.title))
                item.putString(FirebaseAnalytics.Param.PROMOTION_ID, event.shopId.toString())
                // PROMOTION_NAME is set only when there is a query, cut to 100 characters.
                event.query?.let {
                    item.putString(FirebaseAnalytics.Param.PROMOTION_NAME, truncateParam(it))
                }
                item.putString(FirebaseAnalytics.Param.LOCATION_ID, getLocationName(event.locationId))
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, truncateParam(event.itemCategory))
                // The radius is carried in the PRICE parameter as a double.
                item.putDouble(FirebaseAnalytics.Param.PRICE, event.radius)
                bundle.putBundle(FirebaseAnalytics.Param.ITEMS, item)
                analytics.logEvent("select_promotion", bundle)
            }
            is Confirmation.Idle -> {
                val bundle = Bundle()
                // login_begin is logged with an empty bundle rather than null.
                analytics.logEvent("login_begin", bundle)
            }
            is Confirmation.Sent -> {
                val bundle = Bundle()
                // The status is always "success"; this branch has no failure path.
                bundle.putString("status", "success")
                analytics.logEvent("login_enter_phone", bundle)
            }
            is Confirmation.Requested -> {
                val bundle = Bundle()
                analytics.logEvent("login", bundle)
            }
            is DeliveryState.Located -> {
                val bundle = Bundle()
                val item = Bundle()

                item.putString(FirebaseAnalytics.Param.ITEM_ID, event.id.toString())
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, truncateParam(event.name))
                // City and description go into the two category slots, each only when non-null and
                // cut to 100 characters.
                event.city?.let {
                    item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, truncateParam(it))
                }
                event.description?.let {
                    item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, truncateParam(it))
                }
                // The latitude is carried in PRICE. The address, when present, goes untruncated
                // under item_type.
                item.putDouble(FirebaseAnalytics.Param.PRICE, event.latitude)
                event.address?.let {
                    item.putString("item_type", it)
                }
                item.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
                // The postcode is written with toString under PROMOTION_ID.
                item.putString(FirebaseAnalytics.Param.PROMOTION_ID, event.postcode.toString())
                event.phone?.let {
                    item.putString(FirebaseAnalytics.Param.PROMOTION_NAME, truncateParam(it))
                }

                bundle.putBundle(FirebaseAnalytics.Param.ITEMS, item)
                analytics.logEvent("select_item", bundle)
            }
            is DeliveryState.Routed -> {
                val bundle = Bundle()
                // The event's city is passed as the list id, so it reaches items only on the
                // AD_SET screen.
                putItemListItems(event.products, event.from, event.city, event.street, bundle)
                analytics.logEvent("view_item_list", bundle)
            }
            is DeliveryState.Pickup -> {
                val bundle = Bundle()
                val item = Bundle()

                item.putString(FirebaseAnalytics.Param.ITEM_ID, event.id.toString())
                item.putString(FirebaseAnalytics.Param.ITEM_NAME, truncateParam(event.name))
                item.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, getListName(event.from))
                event.shopId?.let {
                    // The shop id is written through toLong, so it appears as a whole number, and
                    // only when non-null.
                    item.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, it.toLong().toString())
                }
                item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, truncateParam(event.category))
                // Quantity is put as an Int, and the timestamp below goes into PROMOTION_ID as a
                // string.
                item.putInt(FirebaseAnalytics.Param.QUANTITY, event.quantity)
                item.putDouble(FirebaseAnalytics.Param.PRICE, event.price)
                item.putString(FirebaseAnalytics.Param.PROMOTION_ID, event.timestamp.toString())
                event.comment?.let {
                    item.putString(FirebaseAnalytics.Param.PROMOTION_NAME, truncateParam(it))
                }
                // The location kind is mapped to product_line or product_set.
                item.putString(FirebaseAnalytics.Param.LOCATION_ID, getLocationName(event.location))

                bundle.putBundle(FirebaseAnalytics.Param.ITEMS, item)
                analytics.logEvent("view_promotion", bundle)
            }
            is DeliveryState.Shipped -> {
                val bundle = Bundle()
                // Items come from putCartViewItems, with plain keys and truncated categories.
                putCartViewItems(event.products, bundle)
                analytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, bundle)
            }
            is DeliveryState.Commented -> {
                val bundle = Bundle()
                // The promo code type is always "referral"; the entered text is sent untruncated.
                bundle.putString("type", "referral")
                bundle.putString("text", event.text)
                analytics.logEvent("enter_promocode", bundle)
            }
            is DeliveryState.Rated -> {
                val bundle = Bundle()
                // The rating is sent as an Int under amount.
                bundle.putInt("amount", event.rating)
                analytics.logEvent("spend_points", bundle)
            }
            is DeliveryState.Returned -> {
                analytics.logEvent("view_missing_products", null)
            }
            is OrderEvent.OrderCreated -> {
                val bundle = Bundle()
                // begin_checkout and purchase share putPurchaseItems, so their item lists and
                // order_id are built the same way.
                putPurchaseItems(event.products, event.orderId, bundle)
                analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
            }
            is OrderEvent.OrderRefunded -> {
                analytics.logEvent("checkout_enter_card", null)
            }
            is OrderEvent.OrderProducts -> {
                val bundle = Bundle()
                putPurchaseItems(event.products, event.orderId, bundle)
                analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
            }
            is OrderEvent.OrderDelivery -> {
                val bundle = Bundle()
                // The order id is a Long under the camel-case key orderId, unlike the Int order_id
                // that putPurchaseItems writes.
                bundle.putLong("orderId", event.orderId)
                analytics.logEvent("make_order", bundle)
            }
            is OrderEvent.PaymentMethod -> {
                val bundle = Bundle()
                // The payment type is mapped to one of four names, and the currency is fixed.
                bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, getPaymentTypeName(event.paymentType))
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
                // COUPON is set only when a reference exists.
                event.reference?.let {
                    bundle.putString(FirebaseAnalytics.Param.COUPON, it)
                }
                analytics.logEvent("add_payment_info", bundle)
            }
            is AddressAction.OrderPayment -> {
                val bundle = Bundle()
                // The order id is written under shop_id and the comment under shop_group, which is
                // added only when non-null.
                bundle.putLong("shop_id", event.orderId)
                event.comment?.let {
                    bundle.putString("shop_group", it)
                }
                bundle.putString("type", getShopChangeName(event.paymentType))
                analytics.logEvent("select_shop", bundle)
            }
            is OrderEvent.ProductCount -> {
                val bundle = Bundle()
                // The product id goes under city_id as a Long, and the count under shop_array as
                // an Int.
                bundle.putLong("city_id", event.productId)
                bundle.putInt("shop_array", event.count)
                analytics.logEvent("view_shops", bundle)
            }
            is OrderEvent.CartEmpty -> {
                val bundle = Bundle()
                // The shipping tier is always "courier"; nothing from the event is sent.
                bundle.putString(FirebaseAnalytics.Param.SHIPPING_TIER, "courier")
                analytics.logEvent("add_shipping_info", bundle)
            }
            is OrderEvent.SelectionChanged -> {
                // Uses the same bracketing as runWithOrderIds, written inline: order_id is set to
                // fromId for the event and to toId afterwards, only when the two differ.
                if (isDifferentOrder(event.fromId, event.toId)) {
                    trackProperty(UserProperty.Version(event.fromId))
                }
                val bundle = Bundle()
                // visible is sent as after_checkout and isSelected as asap.
                bundle.putBoolean("after_checkout", event.visible)
                bundle.putBoolean("asap", event.isSelected)
                analytics.logEvent("checkout_change_time", bundle)
                if (isDifferentOrder(event.fromId, event.toId)) {
                    trackProperty(UserProperty.Version(event.toId))
                }
            }
            is Reminder.ReminderCancelled -> {
                val bundle = Bundle()
                // Each Reminder branch writes reminderId under the orderId key; only the event
                // name differs.
                bundle.putLong("orderId", event.reminderId)
                analytics.logEvent("open_invoice", bundle)
            }
            is Reminder.ReminderDismissed -> {
                val bundle = Bundle()
                bundle.putLong("orderId", event.reminderId)
                analytics.logEvent("cancel_order", bundle)
            }
            is Reminder.ReminderSet -> {
                val bundle = Bundle()
                bundle.putLong("orderId", event.reminderId)
                // The time is sent as its toString form.
                bundle.putString("time", event.time.toString())
                analytics.logEvent("change_order_time", bundle)
            }
            is Reminder.ReminderShown -> {
                val bundle = Bundle()
                bundle.putLong("orderId", event.reminderId)
                analytics.logEvent("add_products_from_order_to_cart", bundle)
            }
        }
    }
}
