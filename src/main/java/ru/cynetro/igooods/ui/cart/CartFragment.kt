/*
 * Shows the cart screen and forwards all user input to a CartPresenter, which answers back through
 * the CartView methods that draw state, show dialogs and pop notifications. The presenter comes
 * from a cart component built with the "message" argument that newInstance stores. onViewCreated
 * wires the toolbar, buttons, list and app bar listener, and these all assume the presenter is
 * already injected. The presenter drives the screen mainly through redraw, which copies a
 * CartState onto the views and hands its products to the adapter. App bar state goes both ways:
 * collapse and expand changes go to the presenter, and attachAppBarState applies a stored state
 * back.
 */
package ru.cynetro.igooods.ui.cart

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.fragment_cart.*
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.comment.ui.CommentSaveListener
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.di.cart.CartComponent
import ru.cynetro.igooods.di.cart.CartModule
import ru.cynetro.igooods.dialog.Dialogs
import ru.cynetro.igooods.dialog2.DialogBuilder
import ru.cynetro.igooods.dialog2.ProgressDialogFactory
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.product.detail.AddToCartListener
import ru.cynetro.igooods.productlist.ProductsAdapterListener
import ru.cynetro.igooods.timeslot2.TimeSlotSelectListener
import ru.cynetro.igooods.ui.cart.items.CartItemsAdapter
import ru.cynetro.igooods.ui.cart.listeners.bind.FragmentProductSectionBinding
import ru.cynetro.igooods.ui.cart.listeners.bind.FragmentCartRetryBinding
import ru.cynetro.igooods.ui.cart.listeners.bind.FragmentProductActionsBinding
import ru.cynetro.igooods.ui.cart.state.CartState
import ru.cynetro.igooods.ui.cart.unavailable.CartScreen
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener.State
import kotlin.math.abs

class CartFragment : LayoutFragment(), CartView, TimeSlotSelectListener, AddToCartListener,
    CartScreen,
    CommentSaveListener, CartReloadListener {

    override fun getLayoutId(): Int = R.layout.fragment_cart

    /**
     * Set by the component's inject call in createPresenter, and read by every click, scroll and
     * dialog callback in this fragment.
     */
    lateinit var presenter: CartPresenter

    /**
     * Builds the cart component with the app component and a CartModule holding the "message"
     * argument, injects this fragment, and returns the field that injection filled.
     * requireArguments throws if the fragment was not made through newInstance or given arguments.
     */
    fun createPresenter(): CartPresenter {
        val builder = CartComponent.builder()
        builder.appComponent(App.instance.component)
        builder.module(CartModule(requireArguments().getString("message")))
        builder.build().inject(this)
        return presenter
    }

    /**
     * Created in setupRecyclerView and cleared in onDestroyView, so redraw and cache clearing are
     * skipped while no view exists.
     */
    private var adapter: CartItemsAdapter? = null
    /**
     * Holds the one progress dialog currently shown, so it can be dismissed later or replaced.
     */
    private var dialog: androidx.appcompat.app.AppCompatDialog? = null

    /**
     * Fades the toolbar title in as the app bar collapses and reports expanded or collapsed
     * changes to the presenter.
     */
    private val offsetListener = object : AppBarStateListener() {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            super.onOffsetChanged(appBarLayout, offset)
            // Alpha is the collapsed fraction, for example offset -150 with a scroll range of 300
            // gives 0.5, and it reaches 1 when fully collapsed.
            toolbar_title.alpha =
                abs(offset).toFloat() / appBarLayout.totalScrollRange
        }

        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            presenter.setPendingState(state)
        }

    }

    /**
     * Removing before adding keeps the listener registered once, even if this runs again for a new
     * view.
     */
    private fun attachAppBarListener() {
        appBar.removeOnOffsetChangedListener(offsetListener)
        appBar.addOnOffsetChangedListener(offsetListener)
    }

    private fun bindActions() {
        // Each button only forwards to the presenter. The close view opens the catalog, the
        // catalog view opens payment selection, the checkout view starts time slot handling, and
        // the unavailable products view asks for the cart top.
        closeView.setOnClickCompat {
            presenter.openCatalog(this)
        }
        toCatalogView.setOnClickCompat {
            presenter.openPaymentSelection(this)
        }
        checkoutView.setOnClickCompat {
            presenter.onTimeSlotClicked(this)
        }
        unavailableProductsView.setOnClickCompat {
            presenter.showCartTop()
        }
    }

    private fun setupRecyclerView() {
        // The presenter fills several listener roles at once, and the binding helpers get both the
        // fragment and the presenter so they can act on either.
        adapter = CartItemsAdapter(
            ProductsAdapterListener(
                this,
                presenter
            ),
            FragmentProductActionsBinding(
                this,
                presenter
            ),
            FragmentProductSectionBinding(
                this,
                presenter
            ),
            presenter,
            FragmentCartRetryBinding(
                this,
                presenter
            ),
            presenter,
            presenter
        )

        swipeRefresh.setOnRefreshListener { presenter.reloadAfterChange() }

        // Change animations get zero duration, so rows updated by redraw do not cross-fade.
        recyclerView.layoutManager = LinearLayoutManagerFixed(requireContext())
        recyclerView.itemAnimator?.changeDuration = 0L
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Clears the adapter's cached product data as soon as the user starts a drag.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter?.clearProductCache()
                }
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling the content down (dy > 0) turns the loyalty element off, scrolling up
                // turns it on, and dy == 0 leaves it unchanged.
                if (dy > 0) {
                    presenter.onLoyaltyOff()
                } else if(dy < 0) {
                    presenter.onLoyaltyOn()
                }
            }
        })
    }

    private fun setupToolbar() {
        // Casts the host to AppCompatActivity and makes the activity's toolbar its action bar with
        // no title. The collapsing title view shows the title instead.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))
        activity.supportActionBar?.setTitle(null)
    }

    override fun showPromoCodeDialog() {
        Dialogs.showPromoCodeDialog(requireContext()) { presenter.applyPromoCode(it) }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: bindActions, setupRecyclerView and attachAppBarListener all use the
        // presenter and the view's widgets.
        setupToolbar()
        bindActions()
        setupRecyclerView()
        attachAppBarListener()
    }

    override fun onReload() {
        // Skipped when the view is gone. The popup is tied to the activity lifecycle, not to the
        // fragment view.
        view?.let {
            val notification = NotificationPopupBuilder()
            notification.setMessage(getString(R.string.cart_product_replaced_success))
            notification.setColor(CardColor.GREEN)
            notification.show(it, requireActivity().lifecycle)
        }
    }

    override fun showSpendPointsDialog(balloons: Int, promoCode: String, balloonsInPrice: Int) {
        Dialogs.showSpendPointsDialog(
            requireContext(),
            balloons,
            balloonsInPrice,
            promoCode
        ) {
            presenter.onPointsSelected(it)
        }.show()
    }

    override fun showEmptyTimeSlotsDialog(title: String, message: String) {
        val builder = DialogBuilder()
        builder.setSubtitle(title)
        builder.setMessage(message)
        builder.setNeutralButton(getString(R.string.dialog_choose_shop)) {
            presenter.openCartAddress(this)
        }
        builder.setNegativeButton(getString(R.string.dialog_close)) {}
        builder.show(requireContext())
    }

    override fun showRemovePromoCodeDialog(title: String) {
        val builder = DialogBuilder()
        builder.setSubtitle(title)
        builder.setPositiveButton(getString(R.string.dialog_remove_promo_code)) {
            presenter.refreshPromoCode()
        }
        builder.setNegativeButton(getString(R.string.dialog_close)) {}
        builder.show(requireContext())
    }

    override fun showProduct(product: Product) {
        presenter.openProductDetails(this, product)
    }

    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun showNotificationError(error: String) {
        view?.let {
            val notification = NotificationPopupBuilder()
            notification.setMessage(error)
            notification.setColor(CardColor.RED)
            notification.show(it, requireActivity().lifecycle)
        }
    }

    override fun hideProgressDialog() {
        dialog?.dismiss()
    }

    override fun showProgressDialog() {
        // Dismisses any earlier dialog first, so only one progress dialog is open and referenced.
        hideProgressDialog()
        dialog = ProgressDialogFactory().create(requireContext())
        dialog?.show()
    }

    override fun showAddProductToOrderNotificationSuccess(message: String) {
        view?.let {
            val notification = NotificationPopupBuilder()
            notification.setMessage(message)
            notification.setColor(CardColor.GREEN)
            notification.show(it, requireActivity().lifecycle)
        }
    }

    override fun attachAppBarState(state: State) {
        // Any state other than EXPANDED collapses the app bar.
        appBar.setExpanded(state == State.EXPANDED)
    }

    override fun showEmptyState() {
        presenter.onDeliveryClicked(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun showRepeatOrderNotification(message: String) {
        view?.let {
            val notification = NotificationPopupBuilder()
            notification.setMessage(message)
            notification.setColor(CardColor.GREEN)
            notification.show(it, requireActivity().lifecycle)
        }
    }

    override fun showRemovePointsDialog(title: String) {
        val builder = DialogBuilder()
        builder.setSubtitle(title)
        builder.setPositiveButton(getString(R.string.dialog_remove_points)) {
            presenter.onRemovePointsClicked()
        }
        builder.setNegativeButton(getString(R.string.dialog_close)) {}
        builder.show(requireContext())
    }

    override fun redraw(state: CartState) {
        emptyCard.visibility = state.isEmptyVisible
        filledCard.visibility = state.isFilledCardVisible
        checkoutView.text = state.buttonTitle
        tvCartTitle.text = state.cartTitle
        pbProductLoading.visibility = state.loadingVisible
        // Clickable and focusable both follow isCheckoutAvailable, so a disabled button ignores
        // both touch and focus.
        checkoutView.isClickable = state.isCheckoutAvailable
        checkoutView.gravity = state.filledGravity
        // View.setForeground exists only from API 23. On older devices, or when cart rename is
        // off, the foreground stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && presenter.isCartRenameEnabled()) {
            checkoutView.foreground = ResourcesCompat.getDrawable(
                App.instance.resources,
                R.drawable.ripple_round_corners_26,
                App.instance.theme
            )
        }
        checkoutView.isFocusable = state.isCheckoutAvailable
        checkoutView.setBackgroundResource(state.buttonBackgroundRes)
        checkoutView.setTextColor(state.buttonTextColor)
        // The title uses the same color as the button text, so the two always match.
        tvCartTitle.setTextColor(state.buttonTextColor)
        tvSubtitleBottom.visibility = state.isFilledFooterVisible
        tvSubtitleBottom.text = state.footerText
        unavailableProductsView.visibility = state.isFilledSubtitleVisible
        unavailableProductsView.text = state.filledSubtitle
        // Does nothing once the view is destroyed, because the adapter is then null.
        adapter?.also { it.setItems(state.products) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_cart, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The clear cart menu item hands control to presenter.onCartRetry and consumes the
            // event. Other items go to the default handling.
            R.id.action_clear_cart -> {
                presenter.onCartRetry()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onTimeSlotSelected(timeSlot: TimeSlot) {
        presenter.selectTimeSlot(timeSlot)
    }

    override fun onCommentSaved(comment: String, productId: Long) {
        // Clears the cache before the comment is applied, so rows are rebuilt with the new
        // comment.
        adapter?.clearProductCache()
        presenter.applyComment(comment, productId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter and any open progress dialog with the view, so no dialog outlives the
        // view it was shown over.
        adapter = null
        dialog?.dismiss()
        dialog = null
    }

    override fun animateUnavailableProductsView(visible: Boolean, animated: Boolean) {
        // Visible slides the view back to its place. Hidden moves it up by 60 dp. With animated
        // false the duration is 0, so it jumps at once instead of taking 200 ms.
        unavailableProductsView.animate()
            .translationY(if (visible) 0f else -dpToPx(60).toFloat())
            .setDuration(if (animated) 200 else 0)
            .start()
    }

    override fun setSwipeToRefresh(refreshing: Boolean) {
        swipeRefresh.isRefreshing = refreshing
    }

    override fun onAddToCart(product: Product, quantity: Int, orderId: Long) {
        presenter.addProductToOrder(product, quantity, orderId)
    }

    companion object Factory {

        /**
         * The message goes under the "message" key that createPresenter reads. A null message is
         * stored as null, and getString then returns null.
         */
        fun newInstance(message: String?): Fragment {
            val fragment = CartFragment()
            val extras = Bundle()
            extras.putString("message", message)
            fragment.arguments = extras
            return fragment
        }
    }
}
