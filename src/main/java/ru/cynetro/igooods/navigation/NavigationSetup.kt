/*
 * Sets up a bottom navigation bar where each item owns its own NavHostFragment, kept in the
 * FragmentManager under a tag built from the graph resource id. The setup extension creates or
 * reuses every host. It attaches only the host matching the current selection and detaches the
 * rest. It then installs listeners that swap hosts through fragment transactions, using the first
 * tab's tag as the back stack name. The cart item, and the favorites item under some flag states,
 * open separate activities instead of switching tabs. A back stack listener resyncs the bar, and
 * the returned LiveData publishes the current host's NavController.
 */
package ru.cynetro.igooods.navigation

import android.content.Intent
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity

/**
 * Runs synchronously; only the first graph's host is made the primary navigation fragment, so
 * system back is routed to its NavController.
 */
private fun attachNavHost(
    fragmentManager: FragmentManager,
    navHost: NavHostFragment,
    isFirstNavGraph: Boolean
) {
    fragmentManager.commitNow {
        attach(navHost)
        if (isFirstNavGraph) {
            setPrimaryNavigationFragment(navHost)
        }
    }
}

/**
 * Runs synchronously; the host's view goes away while the fragment and its navigation state stay
 * in the manager.
 */
private fun detachNavHost(fragmentManager: FragmentManager, navHost: NavHostFragment) {
    fragmentManager.commitNow { detach(navHost) }
}

/**
 * Example: graph id 42 gives "bottomNavigation#42"; the same string is used both with
 * findFragmentByTag and as a back stack entry name.
 */
private fun bottomNavigationTag(navGraphId: Int) = "bottomNavigation#$navGraphId"

/**
 * Linear scan of back stack entry names; an empty back stack gives false.
 */
private fun hasFragmentTag(fragmentManager: FragmentManager, tag: String): Boolean {
    for (i in 0 until fragmentManager.backStackEntryCount) {
        val backStackEntry = fragmentManager.getBackStackEntryAt(i)
        if (backStackEntry.name == tag) {
            return true
        }
    }
    return false
}

/**
 * Reuses a host found by tag (as after activity recreation) or adds a new one with commitNow, so
 * the caller can read its navController at once.
 */
private fun getOrCreateNavHost(fragmentManager: FragmentManager, navGraphId: Int): NavHostFragment {
    val tag = bottomNavigationTag(navGraphId)
    val navHost = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
    return navHost ?: NavHostFragment.create(navGraphId).also {
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_container, it, tag)
            .commitNow()
    }
}

/**
 * Offers the intent to every graph; each NavController that handles the deep link selects its
 * item, which fires the item-selected listener, so this must run after that listener is set.
 */
private fun selectMatchingItem(
    view: BottomNavigationView,
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    intent: Intent,
) {
    navGraphIds.forEach { navGraphId ->
        val navHost = getOrCreateNavHost(fragmentManager, navGraphId)
        val navController = navHost.navController
        if (navController.handleDeepLink(intent) && view.selectedItemId != navController.graph.id) {
            view.selectedItemId = navController.graph.id
        }
    }
}

/**
 * Reselecting the shown item pops its graph to the start destination, keeping that destination
 * because inclusive is false.
 */
private fun setReselectListener(
    view: BottomNavigationView,
    navGraphIdToTagMap: SparseArray<String>,
    fragmentManager: FragmentManager
) {
    view.setOnNavigationItemReselectedListener { item ->
        val newlySelectedItemTag = navGraphIdToTagMap[item.itemId]
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
        val navController = selectedFragment.navController

        navController.popBackStack(navController.graph.startDestination, false)
    }
}

/**
 * Menu item ids must equal the graphs' ids, since selectedItemId and item.itemId are matched
 * against graph.id; isLoggedIn and shopId are read only for the favorites shortcut.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    intent: Intent,
    isLoggedIn: Boolean?,
    shopId: Long?
): LiveData<NavController> {

    // Keyed by the graph's id rather than the resource id, matching how menu item ids are looked
    // up.
    val navGraphIdToTagMap = SparseArray<String>()

    val selectedNavController = MutableLiveData<NavController>()

    // Stays 0 when navGraphIds is empty.
    var firstFragmentGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->

        val navHostFragment = getOrCreateNavHost(fragmentManager, navGraphId)
        val graphId = navHostFragment.navController.graph.id

        if (index == 0) {
            firstFragmentGraphId = graphId
        }

        navGraphIdToTagMap.append(graphId, bottomNavigationTag(navGraphId))

        // postValue delivers later on the main thread, so observers see the controller after setup
        // returns.
        if (selectedItemId == graphId) {
            selectedNavController.postValue(navHostFragment.navController)
            attachNavHost(fragmentManager, navHostFragment, index == 0)
        } else {
            detachNavHost(fragmentManager, navHostFragment)
        }
    }

    var selectedItemTag = navGraphIdToTagMap[selectedItemId]
    val firstFragmentTag = navGraphIdToTagMap[firstFragmentGraphId]
    // Updated by the selection listener and read on every back stack change.
    var isOnFirstFragment = selectedItemTag == firstFragmentTag

    // Shared by the cart and favorites branches: taps at 5000 ms and 5800 ms launch only once,
    // since 800 is not above DOUBLE_TAP_TIMEOUT_MS.
    var lastTimeClicked = 0L

    setOnNavigationItemSelectedListener { item ->

        val config = App.instance.appComponent.featureFlags()

        if (fragmentManager.isStateSaved) {
            // Fragment transactions can't be performed after the state is saved, so the click is ignored
            return@setOnNavigationItemSelectedListener false
        }
        var ret = false
        when {
            // ret stays false, so the bar keeps its previous selection while the cart activity
            // opens.
            item.itemId == R.id.cart_nav -> {
                val time = SystemClock.elapsedRealtime()
                if (time - lastTimeClicked > DOUBLE_TAP_TIMEOUT_MS) {
                    lastTimeClicked = time
                    context.startActivity(CartContainerActivity.companion.createWithMessage(context, null))
                }
            }
            // Only logged-in users with the favorites tab flag off get the Flutter screen;
            // otherwise favorites falls through to normal tab switching.
            item.itemId == R.id.favorite_nav && isLoggedIn == true && !config.isFavoritesTabEnabled() -> {
                val time = SystemClock.elapsedRealtime()
                if (time - lastTimeClicked > DOUBLE_TAP_TIMEOUT_MS) {
                    lastTimeClicked = time
                    context.startActivity(
                        IGFlutterActivity.createIntent(
                            context,
                            "/sets_list",
                            bundleOf("shopId" to shopId),
                            null
                        )
                    )
                }
            }
            else -> {
                findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.VISIBLE
                val newlySelectedItemTag = navGraphIdToTagMap[item.itemId]
                // Choosing the tab already shown does nothing and returns false.
                if (selectedItemTag != newlySelectedItemTag) {
                    // Pop everything above the first fragment (the "fixed start destination")
                    fragmentManager.popBackStack(
                        firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    // popBackStack is asynchronous, so the pop runs before the transaction
                    // committed below.
                    val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

                    // Switching to the first tab needs no transaction, because popping its entry
                    // reverses the earlier attach and detach.
                    if (firstFragmentTag != newlySelectedItemTag) {
                        fragmentManager.beginTransaction()
                            .attach(selectedFragment)
                            .setPrimaryNavigationFragment(selectedFragment)
                            .apply {
                                // Detach the first fragment for every key that doesn't map to the new tag
                                for (i in 0 until navGraphIdToTagMap.size()) {
                                    val fragmentTag = navGraphIdToTagMap[i]
                                    if (fragmentTag != newlySelectedItemTag) {
                                        detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                                    }
                                }
                            }
                            .addToBackStack(firstFragmentTag)
                            .setCustomAnimations(
                                R.anim.nav_default_enter_anim,
                                R.anim.nav_default_exit_anim,
                                R.anim.nav_default_pop_enter_anim,
                                R.anim.nav_default_pop_exit_anim
                            )
                            .setReorderingAllowed(true)
                            .commit()
                    }
                    selectedItemTag = newlySelectedItemTag
                    // ret true lets the bar mark the new item as selected.
                    isOnFirstFragment = newlySelectedItemTag == firstFragmentTag
                    ret = true
                    val navController = selectedFragment.navController
                    selectedNavController.postValue(navController)
                }
            }
        }
        ret
    }

    setReselectListener(this, navGraphIdToTagMap, fragmentManager)

    // Select the correct item if started from a deep link
    selectMatchingItem(this, navGraphIds, fragmentManager, intent)

    // Runs after any back stack change, such as back pressed on a non-first tab, to bring the bar
    // and controller back in line.
    fragmentManager.addOnBackStackChangedListener {
        syncSelection(isOnFirstFragment, fragmentManager, firstFragmentTag, this, firstFragmentGraphId, selectedNavController)
    }
    return selectedNavController
}

/**
 * If another tab is marked but the first tab's entry is gone from the back stack, the first item
 * is selected again. A controller with no current destination is then sent to its graph. The body
 * is skipped only when the app is in the foreground, the favorites tab is enabled and tab sync is
 * skipped.
 */
private fun syncSelection(
    isOnFirstFragment: Boolean,
    fragmentManager: FragmentManager,
    firstFragmentTag: String?,
    view: BottomNavigationView,
    firstFragmentGraphId: Int,
    selectedNavController: MutableLiveData<NavController>,
) {
    val sessionRepository = App.instance.appComponent.currentActivityProvider()
    val config = App.instance.appComponent.featureFlags()
    if (!sessionRepository.isInForeground() || !config.isFavoritesTabEnabled() || !config.isTabSyncSkipped()) {
        if (!isOnFirstFragment && !hasFragmentTag(fragmentManager, firstFragmentTag!!)) {
            view.selectedItemId = firstFragmentGraphId
        }
        // Reset the graph if the current destination is not set
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }
}

/**
 * Minimum gap in milliseconds between accepted cart or favorites launches.
 */
private const val DOUBLE_TAP_TIMEOUT_MS = 1000L
