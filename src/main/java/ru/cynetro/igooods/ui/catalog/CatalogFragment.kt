/*
 * Drives the catalog screen from a CatalogPresenter. The screen also acts as the time-slot and
 * add-to-cart listener and passes those events straight on. initPresenter injects the presenter,
 * and it must run before onViewCreated, because setupRecyclerView passes the presenter into the
 * adapter and reading an unset lateinit throws. onViewCreated builds the adapter, wires the header
 * clicks and the app bar listener, and switches the host HomeActivity to the catalog tab. After
 * that the presenter pushes whole CatalogViewState snapshots through redraw, and app bar changes
 * flow back to it through saveAppBarState. onDestroyView hands the adapter's two scroll states to
 * the presenter before the adapter is dropped, so they outlive the view.
 */
package ru.cynetro.igooods.ui.catalog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.product.detail.AddToCartListener
import ru.cynetro.igooods.productlist.ProductsAdapterListener
import ru.cynetro.igooods.timeslot2.TimeSlotSelectListener
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.di.catalog.CatalogFragmentComponent
import ru.cynetro.igooods.ui.catalog.callbacks.CatalogAdapter
import ru.cynetro.igooods.ui.catalog.state.CatalogViewState
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.ui.home.HomeActivity
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener.State

class CatalogFragment : LayoutFragment(), CatalogView, TimeSlotSelectListener,
    AddToCartListener {

    @Inject
    lateinit var presenter: CatalogPresenter

    /**
     * Lives only while a view exists: set in setupRecyclerView, nulled in onDestroyView.
     */
    private var adapter: CatalogAdapter? = null

    private val layoutRes = R.layout.fragment_catalog

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        setupAppBarListener()
        selectCatalogTab()
    }

    fun initPresenter(): CatalogPresenter {
        CatalogFragmentComponent.newBuilder()
            .setAppComponent(App.getInstance().component)
            .build().inject(this)
        return presenter
    }

    /**
     * Rewrites every bound view from the given state on each call. requireView throws if this runs
     * without a view, while the adapter part is skipped by its safe call.
     */
    override fun redraw(state: CatalogViewState) {
        requireView().findViewById<TextView>(R.id.shopTitleTextView).text = state.groupTitle
        requireView().findViewById<TextView>(R.id.timeSlotView).text =
            state.deliveryText
        requireView().findViewById<TextView>(R.id.timeSlotView).visibility =
            state.visibility
        // The adapter gets both scroll states before the new items.
        adapter?.run {
            setAdvertisingScrollState(state.footerState)
            setDiscountScrollState(state.headerState)
            setCatalog(state.items)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
            state.selectedCount
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility =
            state.count()
        requireView().findViewById<LinearLayout>(R.id.placeholderLayout).visibility =
            state.size()
        (requireView().findViewById<LinearLayout>(R.id.listTopSpaceLayout).layoutParams as LinearLayout.LayoutParams).height =
            state.topPadding
        (requireView().findViewById<LinearLayout>(R.id.shimmerTopSpaceLayout).layoutParams as LinearLayout.LayoutParams).height =
            state.topPadding
    }

    /**
     * Supplies the layout resource to the LayoutFragment base class.
     */
    override fun getLayoutId() = layoutRes

    override fun showNotificationError(error: String) {
        // view?.let drops the message when the fragment has no view. The popup is tied to the
        // activity's lifecycle, not the fragment's.
        view?.let { view ->
            NotificationPopupBuilder().apply {
                message = error
                color = CardColor.RED
            }.show(view, requireActivity().lifecycle)
        }
    }

    override fun showAddProductToOrderNotificationSuccess(message: String) {
        view?.let { view ->
            NotificationPopupBuilder().apply {
                this.message = message
                color = CardColor.GREEN
            }.show(view, requireActivity().lifecycle)
        }
    }

    override fun attachAppBarState(state: State) {
        // Only EXPANDED expands the bar; any other state collapses it, so a COLLAPSED state leads
        // to setExpanded(false).
        val expand = state == State.EXPANDED
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(expand)
    }

    override fun onTimeSlotSelected(timeSlot: TimeSlot) {
        presenter.setTimeSlot(timeSlot)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is read before it is nulled below. If it is already null, both calls receive
        // null.
        presenter.run {
            restoreViewState(adapter?.getAdvertisingScrollState())
            saveViewState(adapter?.getDiscountScrollState())
        }
        adapter = null
    }

    override fun onAddToCart(
        product: Product,
        quantity: Int,
        variantId: Long,
    ) {
        presenter.addProductToOrder(product, quantity, variantId)
    }

    /**
     * Every state change the listener reports is stored in the presenter, so the presenter always
     * holds the latest app bar state.
     */
    private fun setupAppBarListener() {
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(object : AppBarStateListener() {
                override fun onStateChanged(
                    appBarLayout: AppBarLayout,
                    state: State,
                ) {
                    presenter.saveAppBarState(state)
                }
            })
    }

    private fun setupClickListeners() {
        requireView().findViewById<View>(R.id.timeSlotView)
            .setOnClickCompat { presenter.openTimeSlotPicker() }
        requireView().findViewById<View>(R.id.shopTitleContentView)
            .setOnClickCompat { presenter.openHome() }
        requireView().findViewById<View>(R.id.searchHeaderView)
            .setOnClickCompat { presenter.onOrderDetailsClick() }
        requireView().findViewById<View>(R.id.retryButton)
            .setOnClick {
                // Retry asks the presenter to load the catalog again; the result comes back
                // through redraw.
                presenter.reloadCatalog()
            }
    }

    private fun setupRecyclerView() {
        // The presenter fills three adapter callback roles, and ProductsAdapterListener pairs this
        // fragment with the presenter.
        adapter = CatalogAdapter(
            presenter,
            ProductsAdapterListener(this, presenter),
            presenter,
            presenter,
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManagerFixed(requireContext())
            // The qualifier is required: inside apply, a bare adapter means the RecyclerView's own
            // property, which would assign it to itself.
            adapter = this@CatalogFragment.adapter
        }
    }

    private fun selectCatalogTab() {
        // Outside HomeActivity nothing happens; inside it, the catalog tab is selected each time
        // the view is created.
        requireActivity().apply {
            if (this is HomeActivity) {
                openTab(HomeActivity.Tab.CATALOG)
            }
        }
    }
}
