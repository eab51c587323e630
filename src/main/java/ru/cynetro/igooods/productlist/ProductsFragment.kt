/*
 * Shows a paged two-column grid of products for one screen type, child category and shop, and
 * hands every user action to a presenter. The factory puts those values into the arguments Bundle,
 * and initPresenter reads them back to build the screen's component and inject the presenter. Once
 * the view exists, onViewCreated wires clicks, the adapter and the scroll listener. The presenter
 * then drives the screen through the view callbacks, such as page submission, state redraws,
 * filter button moves and popups. The filter button callbacks do nothing on FAVORITE screens.
 */
package ru.cynetro.igooods.productlist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.di.products.ProductsComponent
import ru.cynetro.igooods.di.products.ProductsScreenArgs
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.product.detail.AddToCartListener
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.error.ErrorState
import ru.cynetro.igooods.ui.products.adapter.ProductListAdapter
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper
import ru.cynetro.igooods.filter.icon.FilterIcon
import ru.cynetro.igooods.filter.state.ErrorViewState
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.adapter.GridLayoutManagerFixed

class ProductsFragment : LayoutFragment(), ProductsView, AddToCartListener {

    companion object Factory {
        fun newInstance(
            screenType: ProductsScreenType,
            childCategoryId: Long,
            shopId: Long,
            position: Int,
            listener: PositionListener? = null
        ): ProductsFragment {
            val fragment = ProductsFragment()
            val args = Bundle()
            // These keys must match the ones read by screenType and initPresenter, or those reads
            // get null or zero defaults.
            args.putSerializable("screen_type", screenType)
            args.putLong("child_category_id", childCategoryId)
            args.putLong("shop_id", shopId)
            args.putInt("position", position)
            fragment.arguments = args
            // The listener is kept only in a field, not in the arguments, so it is not restored
            // when the framework recreates the fragment from its Bundle.
            fragment.setListener(listener)
            return fragment
        }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was created
     * without them.
     */
    private val screenType: ProductsScreenType
        get() = requireArguments().getSerializable("screen_type") as ProductsScreenType
    private var adapter: ProductListAdapter? = null
    private var listener: PositionListener? = null

    /**
     * Filled by screenComponent.inject inside initPresenter, which then hands the same instance to
     * the presenter framework.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: ProductListPresenter

    // Builds the screen component from the arguments and injects the presenter
    @ProvidePresenter
    fun initPresenter(): ProductListPresenter {
        val screenComponent = ProductsComponent.builder()
            .screenArgs(
                ProductsScreenArgs(
                    requireArguments().getSerializable("screen_type") as ProductsScreenType,
                    requireArguments().getLong("child_category_id"),
                    requireArguments().getLong("shop_id"),
                    requireArguments().getInt("position")
                )
            ).appComponent(App.instance.component).build()

        // Must run before the return, since reading the lateinit presenter before injection throws
        // UninitializedPropertyAccessException.
        screenComponent.inject(this)
        return presenter
    }

    private fun bindClickListeners() {
        clearFilterView.setOnClick { presenter.onFilterReset() }
        filterView.setOnClickCompat { presenter.openFilter(this) }
        retryView.setOnClick { presenter.onRetry() }
    }

    fun setListener(listener: PositionListener?) {
        this.listener = listener
    }

    private fun setupScrollListener() {
        productsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positive dy pauses and negative dy resumes; a zero dy, as on a layout pass with
                // no movement, changes nothing.
                if (dy > 0) {
                    presenter.onPaused()
                } else if (dy < 0) {
                    presenter.onResumed()
                }
            }
        })
    }

    private fun setupRecyclerView() {
        // Needs the presenter and listener as they are at onViewCreated; a listener set later
        // through setListener does not reach this adapter.
        adapter = ProductListAdapter(
            ProductsAdapterListener(this, presenter),
            presenter,
            listener
        )
        // Two products per row.
        productsRecyclerView.layoutManager = GridLayoutManagerFixed(requireContext(), 2)
        productsRecyclerView.adapter = adapter
    }

    private fun applyState(state: ErrorViewState) {
        // redraw can run this after the view is gone, and the view lookups below would then throw
        // through requireView, so it returns early.
        if (view == null) return
        productsRecyclerView.visibility = state.contentVisibility
        filterView.visibility = state.filterVisibility
        shimmerLayout.visibility = state.shimmerVisibility
        // The empty placeholder is shown by the empty state, and the error block, which shows
        // errorState's texts and the retry button, by the error state.
        emptyLayout.visibility = state.emptyVisibility
        buttonLayout.visibility = state.buttonVisibility
        errorLayout.visibility = state.errorVisibility
        // A null errorState leaves the previous title, description and button text in place.
        bindHeader(state.errorState)

    }

    private fun bindHeader(errorState: ErrorState?) {
        errorState?.let {
            errorTitleView.text = it.title
            errorDescriptionView.text = it.description
            errorDescriptionView.visibility = it.descriptionVisibility

            retryView.text = it.buttonTitle
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_products

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupRecyclerView()
        setupScrollListener()
    }

    override fun submitProducts(pagedList: PagedList<ProductWrapper>?) {
        adapter?.submitList(pagedList)
    }

    override fun redrawFilterState(filterState: FilterIcon) {
        // FAVORITE screens skip the icon update, as all the filter button callbacks here do.
        if (screenType != ProductsScreenType.FAVORITE) {
            filterView.setImageResource(filterState.iconRes())
        }
    }

    override fun setFilterPosition(isCartEmpty: Boolean) {
        if (screenType != ProductsScreenType.FAVORITE) {
            // With a non-empty cart the button moves up by 76dp converted to pixels, otherwise it
            // sits at 0. A zero duration applies the move at once, with no visible animation.
            filterView.animate()
                .translationY(if (isCartEmpty) 0f else -dpToPx(76).toFloat())
                .setDuration(0)
                .start()
        }
    }

    override fun updateProducts(products: List<Product>) {
        adapter?.updateProducts(products)
    }

    /**
     * Same offset as setFilterPosition with a non-empty cart, but animated over 250 ms.
     */
    override fun animateFilterToTop() {
        if (screenType != ProductsScreenType.FAVORITE) {
            filterView.animate()
                .translationY(-dpToPx(76).toFloat())
                .setDuration(250)
                .start()
        }
    }

    /**
     * Returns to the empty-cart position over 250 ms.
     */
    override fun animateFilterToBottom() {
        if (screenType != ProductsScreenType.FAVORITE) {
            filterView.animate()
                .translationY(0f)
                .setDuration(250)
                .start()
        }
    }

    override fun animateFilter(visible: Boolean, animated: Boolean) {
        if (screenType != ProductsScreenType.FAVORITE) {
            // Scaling to 0 on both axes hides the button, and scaling to 1 shows it.
            filterView.animate()
                .scaleY(if (visible) 1f else 0f)
                .scaleX(if (visible) 1f else 0f)
                .setDuration(if (animated) 200 else 0)
                .start()
            // These take effect at once, not when the scale animation ends, so a hidden button
            // stops taking clicks straight away.
            filterView.isClickable = visible
            filterView.isFocusable = visible
        }
    }

    override fun showNotificationError(error: String) {
        // Shows nothing if the view is already destroyed. The popup is tied to the activity's
        // lifecycle, not the fragment's.
        view?.let { rootView ->
            NotificationPopupBuilder().apply {
                setMessage(error)
                setColor(CardColor.RED)
            }.show(rootView, requireActivity().lifecycle)
        }
    }

    override fun showAddProductToOrderNotificationSuccess(message: String) {
        view?.let { rootView ->
            NotificationPopupBuilder().apply {
                // Same popup as showNotificationError, but green.
                setMessage(message)
                setColor(CardColor.GREEN)
            }.show(rootView, requireActivity().lifecycle)
        }
    }

    override fun redraw(state: ErrorViewState) {
        // runOnUiThread runs the block at once when called on the UI thread and otherwise posts
        // it. That is why applyState checks for the view again.
        requireActivity().runOnUiThread { applyState(state) }
    }

    override fun onDestroyView() {
        // Cleared before super so that submitProducts and updateProducts calls arriving after the
        // view is destroyed become no-ops.
        adapter = null
        super.onDestroyView()
    }

    override fun onAddToCart(product: Product, position: Int, id: Long) {
        // Forwards the adapter's add-to-cart event unchanged to the presenter.
        presenter.addProductToOrder(product, position, id)
    }
}

// The views of fragment_products, looked up in the fragment's view by their ids.
private val ProductsFragment.productsRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.productsRecyclerView)

/**
 * Each access runs a new findViewById, and requireView throws between onDestroyView and the next
 * onCreateView.
 */
private val ProductsFragment.filterView: ImageView
    get() = requireView().findViewById(R.id.filterView)

private val ProductsFragment.clearFilterView: View
    get() = requireView().findViewById(R.id.clearFilterView)

private val ProductsFragment.shimmerLayout: View
    get() = requireView().findViewById(R.id.shimmerLayout)

private val ProductsFragment.emptyLayout: View
    get() = requireView().findViewById(R.id.emptyLayout)

private val ProductsFragment.buttonLayout: View
    get() = requireView().findViewById(R.id.buttonLayout)

private val ProductsFragment.errorLayout: View
    get() = requireView().findViewById(R.id.errorLayout)

private val ProductsFragment.errorTitleView: TextView
    get() = requireView().findViewById(R.id.errorTitleView)

private val ProductsFragment.errorDescriptionView: TextView
    get() = requireView().findViewById(R.id.errorDescriptionView)

/**
 * Its text comes from bindHeader and its click goes to presenter.onRetry through
 * bindClickListeners.
 */
private val ProductsFragment.retryView: TextView
    get() = requireView().findViewById(R.id.retryView)
