/*
 * Opens screens for the rest of the app by four routes. Dialogs and bottom sheets are shown on the
 * current activity's support fragment manager or on a fragment passed in. Activities are started
 * from the current activity. Destinations are reached through a NavController stored by
 * setNavController. Events are pushed into the subjects of Subjects. Calls that need the current
 * activity do nothing when the provider returns null. Feature flags and the A/B test decide
 * between Flutter and native screens, and Flutter screens receive their arguments as Bundles of
 * plain values and nested maps.
 */
package ru.cynetro.igooods.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.cynetro.igooods.R
import ru.cynetro.igooods.analytics.CurrentActivityProvider
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.data.abtest.ABTestRepository
import ru.cynetro.igooods.data.repository.features.FeatureFlags
import ru.cynetro.igooods.subjects.Subjects
import ru.cynetro.igooods.address.ProfileKind
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.advertising.Advertising
import ru.cynetro.igooods.catalog.listtype.Category
import ru.cynetro.igooods.catalog.listtype.ChildCategory
import ru.cynetro.igooods.contact.ContactItem
import ru.cynetro.igooods.filter.Filter
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.model.search.SearchArgs
import ru.cynetro.igooods.repeat.TopicInfo
import ru.cynetro.igooods.auth.AuthEntryPoint
import ru.cynetro.igooods.auth.support.AuthFlowFragment
import ru.cynetro.igooods.orderchooser.OrderChooserDialog
import ru.cynetro.igooods.timeslot2.TimeSlotFragment
import ru.cynetro.igooods.filter3.FilterFlowFragment
import ru.cynetro.igooods.order.detail.OrderDetailBottomSheet
import ru.cynetro.igooods.pictureviewing.PictureBottomSheet
import ru.cynetro.igooods.productlist.ProductsScreenType
import ru.cynetro.igooods.order.rating.flow.OrderRatingFragment
import ru.cynetro.igooods.catalog.view.OrderAddMode
import ru.cynetro.igooods.selectshop.SelectShopFragment
import ru.cynetro.igooods.selectshop.ShopViewMode
import ru.cynetro.igooods.screens.sort.SortFragment
import ru.cynetro.igooods.subcategories.SubcategoriesFragment
import ru.cynetro.igooods.support2.SupportEntryPoint
import ru.cynetro.igooods.support2.SupportFragment
import ru.cynetro.igooods.topic.TopicFragment
import ru.cynetro.igooods.ui.advertising.AdvertisingContainerActivity
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity
import ru.cynetro.igooods.ui.catalog.CatalogFragment
import ru.cynetro.igooods.ui.debug.DebugActivity
import ru.cynetro.igooods.ui.deliveryinfo.DeliveryInfoActivity
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity
import ru.cynetro.igooods.ui.launch.LaunchActivity
import ru.cynetro.igooods.ui.map.MapActivity
import ru.cynetro.igooods.ui.order.container.OrderContainerActivity
import ru.cynetro.igooods.ui.product.container.ProductContainerActivity
import ru.cynetro.igooods.ui.profileedit.ProfileEditActivity
import ru.cynetro.igooods.ui.promocode.PromoCodeActivity
import ru.cynetro.igooods.ui.search.container.SearchBottomSheet
import ru.cynetro.igooods.ui.search.container.SearchContainerActivity
import java.lang.ref.WeakReference

internal class NavigatorImpl(
    private val activityRepository: CurrentActivityProvider,
    private val navigationRepository: Subjects,
    private val abTestRepository: ABTestRepository,
    private val integrationRepository: FeatureFlags
) : MainNavigator {

    /**
     * Held weakly so the navigator does not keep the controller alive. It starts empty, so every
     * navigate call is a no-op until setNavController runs, and again once the controller is
     * collected.
     */
    private var navController: WeakReference<NavController> = WeakReference(null)

    override fun openOrderStep(searchType: OrderAddMode, shopId: Long, orderId: Long) {
        // The search sheet gets only mode, shop and order; the last three SearchArgs values are
        // null.
        activityRepository.getCurrentActivity()?.supportFragmentManager?.let { fragmentManager ->
            SearchBottomSheet.Companion.newInstance(
                SearchArgs(searchType, shopId, orderId, null, null, null)
            ).show(fragmentManager, "SearchFlowFragment")
        }
    }

    override fun openChat(title: String, pictureUrl: String) {
        activityRepository.getCurrentActivity()
            ?.let {
                // Shows the picture-viewing sheet with the given title and image URL on the
                // current activity's fragment manager.
                PictureBottomSheet.factory.create(
                    title,
                    pictureUrl
                ).show(it.supportFragmentManager, "PictureViewingFlowFragment")
            }
    }

    override fun openCartDialog(fragment: Fragment, orderIdExceptions: ArrayList<Order>) {
        // The dialog is added to the fragment's parent manager, next to the fragment.
        // setTargetFragment with request code 0 links it back so it can return its result to that
        // fragment. Inside apply, getTag() is the new dialog's own tag, which is null before it is
        // added.
        val fragmentManager = fragment.getParentFragmentManager()
        OrderChooserDialog.FACTORY.newInstance(orderIdExceptions).apply {
            setTargetFragment(fragment, 0)
            show(fragmentManager, getTag())
        }
    }

    override fun openHome() {
        // Goes to the profileScreen destination. It does nothing without a live controller.
        navController.get()?.navigate(R.id.profileScreen)
    }

    override fun openProfile() {
        // Only emits Unit. Whatever subscribes to unitSubject performs the navigation, so nothing
        // opens without a subscriber.
        navigationRepository.unitSubject.onNext(Unit)
    }

    override fun openProductReview(topicInfo: TopicInfo) {
        activityRepository.getCurrentActivity()?.supportFragmentManager?.let { fragmentManager ->
            TopicFragment.factory.newInstance(topicInfo).show(fragmentManager, "TopicFragment")
        }
    }

    override fun openOrderDetails(id: Long) {
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(SearchContainerActivity.Companion.createIntent(it, id)) }
    }

    override fun openProductList(items: List<ContactItem>) {
        activityRepository.getCurrentActivity()?.supportFragmentManager?.let { fragmentManager ->
            SupportFragment.newInstance(items as ArrayList<ContactItem>, SupportEntryPoint.ORDER)
                .apply {
                    show(fragmentManager, getTag())
                }
        }
    }

    override fun openCategory(id: Long) {
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(OrderContainerActivity.companion.newIntent(it, id, false)) }
    }

    override fun openCatalog() {
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(LaunchActivity.createIntent(it)) }
    }

    override fun openOrderFromHistory(shopId: Long, orderId: Long, timeSlot: TimeSlot) {
        // The lookup takes the first NavHostFragment among the activity's fragments, then the
        // first CatalogFragment among its children. If either is missing, nothing is shown.
        if (activityRepository.getCurrentActivity()?.supportFragmentManager != null) {
            // The catalog screen is hosted inside the activity's NavHostFragment
            (activityRepository.getCurrentActivity()
                ?.supportFragmentManager
                ?.fragments
                ?.firstOrNull { it is NavHostFragment } as? NavHostFragment)
                ?.getChildFragmentManager()
                ?.fragments
                ?.firstOrNull { it is CatalogFragment }
                ?.let { fragment ->
                    val fragmentManager = fragment.getParentFragmentManager()
                    // The time slot dialog gets shop, order, slot and a null fourth argument. It
                    // targets the catalog fragment, so its result goes back to the catalog.
                    TimeSlotFragment.FACTORY.newInstance(shopId, orderId, timeSlot, null)
                        .apply {
                            setTargetFragment(fragment, 0)
                            show(fragmentManager, getTag())
                        }
                }
        }
    }

    override fun openWebPage(url: String?) {
        // A null url starts nothing; a non-null url is handed to PromoCodeActivity.
        activityRepository.getCurrentActivity()
            ?.let { url?.let { u ->
                it.startActivity(PromoCodeActivity.createIntent(it, u))
            } }
    }

    override fun openProductCard(advertising: Advertising, shopId: Long) {
        // With the Flutter flag on, the Advertising is flattened into a map the Flutter route
        // reads. It holds id, name, an empty set_description, a nested mobile_banner map whose
        // "large" entry is the picture, and total. It is sent under "productSet" with the shop id
        // and the sets A/B flag. Otherwise the native screen receives the Advertising object
        // itself.
        if (integrationRepository.isFlutterAdvertisingEnabled()) {
            val PRODUCT_KEY_SHOP_ID = shopId
            val KEY_IS_USER_SETS_AVAILABLE = abTestRepository.isSetsEnabled()
            val PRODUCT_KEY = mapOf(
                "id" to advertising.id,
                "name" to advertising.name,
                "set_description" to "",
                "mobile_banner" to mapOf("large" to advertising.picture),
                "total" to advertising.total
            )
            val bundle = bundleOf(
                "shopId" to PRODUCT_KEY_SHOP_ID,
                "isUserSetsAvailable" to KEY_IS_USER_SETS_AVAILABLE,
                "productSet" to PRODUCT_KEY
            )
            activityRepository.getCurrentActivity()
                ?.let {
                    // Request code 128 delivers the result to the current activity's
                    // onActivityResult, not to any fragment.
                    it.startActivityForResult(
                        IGFlutterActivity.createIntent(it, "/advertising_product_set", bundle, null),
                        128
                    )
                }

        } else {
            activityRepository.getCurrentActivity()
                ?.let {
                    it.startActivity(
                        AdvertisingContainerActivity.companion.createIntent(it, advertising)
                    )
                }
        }
    }

    override fun openCart() {
        activityRepository.getCurrentActivity()?.supportFragmentManager?.let { fragmentManager ->
            SelectShopFragment.create(ShopViewMode.HOME, null).show(fragmentManager, "SelectShopFragment")
        }
    }

    override fun openFavorites() {
        // Emits -1L on longSubject; its subscribers decide what opens.
        navigationRepository.longSubject.onNext(-1L)
    }

    override fun openSearch() {
        // Starts MapActivity with ProfileKind.PROFILE.
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(MapActivity.createIntent(it, ProfileKind.PROFILE)) }
    }

    override fun openBack() {
        activityRepository.getCurrentActivity()?.let { it.startActivity(ProfileEditActivity.newIntent(it)) }
    }

    override fun openLink(message: String) {
        // Starts the cart container with the given message.
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(CartContainerActivity.companion.createWithMessage(it, message)) }
    }

    override fun openLogin() {
        // Opens the Flutter "/about" route with no arguments and no screen source.
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(IGFlutterActivity.createIntent(it, "/about", null, null)) }
    }

    override fun openPromo(id: Long) {
        // Shows the rating flow for the given id.
        activityRepository.getCurrentActivity()?.supportFragmentManager?.let { fragmentManager ->
            OrderRatingFragment.factory.newInstance(id).show(fragmentManager, "OrderRatingFlowBottomSheet")
        }
    }

    override fun openPaymentFlow(
        shopId: Long,
        orderId: Long,
        screenType: ProductsScreenType,
        filtersType: Filter,
        fragment: Fragment
    ) {
        // The current activity is only checked for null. The sheet goes into the passed fragment's
        // child manager, so it lives and is destroyed with that fragment.
        activityRepository.getCurrentActivity()?.let {
            FilterFlowFragment.newInstance(shopId, orderId, screenType, filtersType)
                .show(fragment.getChildFragmentManager(), "FilterFlowFragment")
        }
    }

    override fun openFragment(fragment: Fragment) {
        // The sort sheet is shown on the fragment's child manager with its own tag, which is still
        // null at this point.
        SortFragment.newInstance().let { sortFragment ->
            sortFragment.show(fragment.getChildFragmentManager(), sortFragment.getTag())
        }
    }

    override fun openFragmentManager(fragmentManager: FragmentManager) {
        // Shows the auth flow on the given manager with entry point MENU and null for the other
        // two arguments.
        AuthFlowFragment.newInstance(null, AuthEntryPoint.MENU, null).show(fragmentManager, "AuthFlowFragment")
    }

    override fun openDeepLink(deliveryLink: String) {
        // Starts the delivery info screen for the given link.
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(DeliveryInfoActivity.Companion.createIntent(it, deliveryLink)) }
    }

    override fun openAddress(id: Long) {
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(OrderContainerActivity.companion.newIntent(it, id, true)) }
    }

    override fun openDeliveryStep(
        fragment: Fragment,
        product: Product,
        shopId: Long,
        orderId: Long,
        from: ScreenSource
    ) {
        // Flutter "/product" arguments use camelCase keys. from goes to createIntent rather than
        // into the bundle. The result returns to the activity under request code 128, not to the
        // passed fragment.
        val PRODUCT_KEY_SHOP_ID = shopId
        val PRODUCT_KEY_ORDER_ID = orderId
        val PRODUCT_KEY = product
        val KEY_IS_USER_SETS_AVAILABLE = abTestRepository.isSetsEnabled()
        // bundleOf accepts product only if it is Parcelable or Serializable; otherwise it throws
        // IllegalArgumentException.
        val bundle = bundleOf(
            "shopId" to PRODUCT_KEY_SHOP_ID,
            "orderId" to PRODUCT_KEY_ORDER_ID,
            "product" to PRODUCT_KEY,
            "isUserSetsAvailable" to KEY_IS_USER_SETS_AVAILABLE,
        )
        activityRepository.getCurrentActivity()
            ?.let { it.startActivityForResult(IGFlutterActivity.createIntent(it, "/product", bundle, from), 128) }
    }

    override fun openProductsForOrder(
        fragment: Fragment,
        items: ArrayList<ChildCategory>,
        shopId: Long
    ) {
        val fragmentManager = fragment.getParentFragmentManager()
        SubcategoriesFragment.newInstance(items, shopId).apply {
            setTargetFragment(fragment, 0)
            show(fragmentManager, getTag())
        }
    }

    override fun openProductDetails(category: Category, shopId: Long, isList: Boolean) {
        // The Flutter category screen is used only when the flag is on and isList is false. In
        // every other case the native categoryScreen opens.
        if (integrationRepository.isFlutterCategoryEnabled() && !isList) {
            // The outer Bundle carries the Flutter route under "route" and the real arguments
            // nested under "BUNDLE". The inner val bundle is that nested one.
            val bundle = Bundle().apply {
                val PRODUCT_KEY_SHOP_ID = shopId
                val KEY_IS_USER_SETS_AVAILABLE = abTestRepository.isSetsEnabled()
                val CATEGORY_KEY_CATEGORY_ID = category.id
                val TITLE_KEY = category.name
                // Each child category becomes an id/name map. For example, a category with two
                // children gives "categories" a list of two maps.
                val CHILD_CATEGORIES =
                    category.childCategories.map { mapOf("id" to it.id, "name" to it.name) }
                val bundle = bundleOf(
                    "shopId" to PRODUCT_KEY_SHOP_ID,
                    "isUserSetsAvailable" to KEY_IS_USER_SETS_AVAILABLE,
                    "categoryId" to CATEGORY_KEY_CATEGORY_ID,
                    "title" to TITLE_KEY,
                    "categories" to CHILD_CATEGORIES
                )
                putString("route", "/category")
                putBundle("BUNDLE", bundle)
            }
            navController.get()?.navigate(R.id.flutterCategoryScreen, bundle)
        } else {
            val bundle = Bundle().apply {
                // The native screen receives the whole Category as a Parcelable under this extras
                // key.
                putParcelable("ru.cynetro.igooods.extras.CATEGORY", category)
            }
            navController.get()?.navigate(R.id.categoryScreen, bundle)
        }
    }

    override fun openMain() {
        // Starts DebugActivity.
        activityRepository.getCurrentActivity()
            ?.let { it.startActivity(DebugActivity.createIntent(it)) }
    }

    override fun openOrderSuccess(id: Long) {
        // Shows the order detail sheet for the given id.
        activityRepository.getCurrentActivity()?.supportFragmentManager?.let { fragmentManager ->
            OrderDetailBottomSheet.companion.newInstance(id).show(fragmentManager, "OrderFlowBottomSheet")
        }
    }

    override fun openDeliveryStepForResult(
        fragment: Fragment,
        requestCode: Int,
        product: Product,
        shopId: Long,
        orderId: Long,
        from: ScreenSource
    ) {
        // This native card uses snake_case keys and puts from into the bundle as "from_type".
        // Unlike openDeliveryStep, it sends no sets flag.
        val PRODUCT_KEY_SHOP_ID = shopId
        val PRODUCT_KEY_ORDER_ID = orderId
        val PRODUCT_KEY = product
        // The native card answers with "product", "initial_amount" and "order_id" under requestCode.
        val bundle = bundleOf(
            "shop_id" to PRODUCT_KEY_SHOP_ID,
            "order_id" to PRODUCT_KEY_ORDER_ID,
            "product" to PRODUCT_KEY,
            "from_type" to from,
        )
        // Started from the fragment, so the result arrives in that fragment's onActivityResult
        // under the caller's requestCode.
        fragment.startActivityForResult(android.content.Intent(fragment.requireContext(), ProductContainerActivity::class.java).putExtras(bundle), requestCode)
    }

    override fun setNavController(navController: NavController) {
        // Replaces any earlier controller. Calls that go through navController use whichever
        // controller was set last.
        this.navController = WeakReference(navController)
    }
}
