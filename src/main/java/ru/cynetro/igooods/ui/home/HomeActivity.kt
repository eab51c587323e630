/*
 * Hosts the main screen, a bottom navigation bar where each tab has its own navigation graph, and
 * lets a presenter drive tab selection, an orders badge and an animated price title on the cart
 * tab. presenter is lateinit and is read from onCreate onward, so injection through
 * createPresenter must already have happened by then. setupBottomNavigation picks five graphs from
 * two presenter checks and passes them to setupWithNavController. It then observes the returned
 * LiveData so the presenter always holds the current controller and the selected item matches that
 * graph. While the activity is resumed, an order-changed broadcast makes the presenter refresh the
 * badge.
 */
package ru.cynetro.igooods.ui.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.checkout2.CheckoutFragment
import ru.cynetro.igooods.navigation.setupWithNavController
import ru.cynetro.igooods.base.FragmentResultActivity
import ru.cynetro.igooods.home.di.HomeComponentImpl
import ru.cynetro.igooods.ui.menu.MenuFragment
import ru.cynetro.igooods.util.format.PriceFormatter

class HomeActivity : FragmentResultActivity(), HomeView {

    /**
     * Stays null until setupBottomNavigation runs. On a restored launch that happens in
     * onRestoreInstanceState, after onCreate, so the check in onCreate finds null and only the
     * observer hands the controller to the presenter.
     */
    private var navController: LiveData<NavController>? = null
    /**
     * A single animator is reused for every cart-title animation, so a new call replaces the one
     * already running.
     */
    private var titleAnimator: ValueAnimator = ValueAnimator().apply { duration = 400 }
    private val receiver = OrderChangedReceiver()

    private inner class OrderChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.refreshOrdersBadgeNow()
        }
    }

    enum class Tab {
        CATALOG,
        FAVORITE,
        CART,
        ORDERS,
        MENU
    }

    /**
     * Filled by inject(this) inside createPresenter.
     */
    lateinit var presenter: HomePresenter

    fun createPresenter(): HomePresenter {
        HomeComponentImpl.builder()
            .appComponent(App.getInstance().getComponent())
            .build()
            .inject(this)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)

        // On recreation onRestoreInstanceState sets up the navigation instead, so it is not built
        // twice.
        if (savedInstanceState == null) setupBottomNavigation()
        navController?.value?.let { presenter.setNavController(it) }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only between onResume and onPause, so order changes update
        // the badge only while this screen is in the foreground.
        registerReceiver(receiver, IntentFilter("ru.cynetro.igooods.action.ACTION_ORDER_CHANGED"))
    }

    override fun onPause() {
        super.onPause()
        // Any exception thrown while unregistering is swallowed.
        try { unregisterReceiver(receiver) } catch (e: Exception) {}
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        val bottomNavigationView: BottomNavigationView = findViewById(R.id.bottomNavigationView)
        val suggestIntegrationEnabled = presenter.isAbTestEnabled()
        // With the test off, the default five graphs are used. With it on and the integration
        // connected, the whole menu is replaced and sets_nav takes the second slot. With it on but
        // not connected, only the second item's icon and title change, and it still opens
        // favorite_nav.
        val suggestNavGraphIds =
            if (suggestIntegrationEnabled) {
                if (presenter.isIntegrationConnected()) {
                    bottomNavigationView.menu.clear()
                    bottomNavigationView.inflateMenu(R.menu.bottom_navigation_main_with_sets)
                    listOf(
                        R.navigation.catalog_nav,
                        R.navigation.sets_nav,
                        R.navigation.cart_nav,
                        R.navigation.orders_nav,
                        R.navigation.profile_nav
                    )
                } else {
                    bottomNavigationView.menu.getItem(1).setIcon(
                        R.drawable.ic_bottom_menu_favorite_sets
                    )
                    bottomNavigationView.menu.getItem(1).setTitle(R.string.menu_bottom_sets)
                    listOf(
                        R.navigation.catalog_nav,
                        R.navigation.favorite_nav,
                        R.navigation.cart_nav,
                        R.navigation.orders_nav,
                        R.navigation.profile_nav
                    )
                }
            } else {
                listOf(
                    R.navigation.catalog_nav,
                    R.navigation.favorite_nav,
                    R.navigation.cart_nav,
                    R.navigation.orders_nav,
                    R.navigation.profile_nav
                )
            }
        navController = bottomNavigationView.setupWithNavController(
            navGraphIds = suggestNavGraphIds,
            fragmentManager = supportFragmentManager,
            intent = intent,
            isLoggedIn = presenter.isLoggedIn(),
            shopId = presenter.getCurrentShopId()
        )

        navController?.observe(this, Observer { navController ->
            presenter.setNavController(navController)

            // Selection is matched by comparing the item id with the graph id, so each menu item
            // id has to equal its graph's id. The item is only reassigned when the two differ.
            if (bottomNavigationView.selectedItemId != navController.graph.id) {
                bottomNavigationView.selectedItemId = navController.graph.id
            }
        })
    }

    /**
     * Both fragments get the result before the base class handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        deliverActivityResult(MenuFragment::class.java, requestCode, resultCode, data)
        deliverActivityResult(CheckoutFragment::class.java, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun selectCatalogTab() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = R.id.catalog_nav
    }

    @SuppressLint("RestrictedApi")
    override fun displayOrdersBadge() {
        findNavItemView()?.let {
            // The item view normally has two children, so a third one means a badge is already
            // present. Repeated calls therefore add at most one badge.
            if (it.childCount < 3) {
                LayoutInflater.from(this).inflate(R.layout.notification_badge, it, true)
            }
        }
    }

    override fun selectOrdersTab() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = R.id.orders_nav
    }

    /**
     * For example, from 100 to 250 makes the cart title count up through formatted prices over 400
     * ms.
     */
    override fun displayPriceUponTheCartTab(from: Float, to: Float) {
        titleAnimator.apply {
            setFloatValues(from, to)
            val cartItem = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                .menu
                .findItem(R.id.cart_nav)
            // Clears listeners left by earlier calls, so only this call's cartItem is written on
            // each frame.
            removeAllUpdateListeners()
            addUpdateListener {
                cartItem.title =
                    with(PriceFormatter) {
                        formatPriceWith((it.animatedValue as Float).toDouble(),
                            "rur", true)
                    }
            }
            start()
        }
    }

    override fun displayDefaultCartTabTitle() {
        // Cancelling first stops a running animation from overwriting the default title on its
        // next frame.
        if (titleAnimator.isRunning) titleAnimator.cancel()
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .menu
            .findItem(R.id.cart_nav)
            .title = getString(R.string.menu_bottom_cart)
    }

    @SuppressLint("RestrictedApi")
    fun removeCartBadge() {
        findNavItemView()?.let {
            // Removes the badge that displayOrdersBadge inflated as the third child, at index 2.
            if (it.childCount == 3) {
                it.removeViewAt(2)
            }
        }
    }

    // Item view of the fourth tab, which hosts the badge.
    private fun findNavItemView(): BottomNavigationItemView? =
            (findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            ?.getChildAt(0) as? BottomNavigationMenuView)
            ?.getChildAt(3) as? BottomNavigationItemView

    fun showBottomNavigation() {
        findViewById<View>(R.id.bottomNavigationView).visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        findViewById<View>(R.id.bottomNavigationView).visibility = View.GONE
    }

    /**
     * Only forwards the tab to the presenter. The bar itself changes through the select*Tab
     * callbacks.
     */
    fun openTab(type: Tab) = presenter.setSelectedTab(type)

    companion object {
        // The flags start a fresh task with this activity as its root and drop anything that was
        // in the old task.
        fun createIntent(context: Context): Intent
        = Intent(context, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
