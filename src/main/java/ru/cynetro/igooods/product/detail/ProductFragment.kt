/*
 * Shows the detail screen for one product and forwards every user action to ProductPresenter,
 * which pushes state back through the ProductListView callbacks. newInstance packs the product,
 * shop id, order id and screen source into the arguments, and createPresenter reads them back to
 * build the DI component. onViewCreated sets up the views, the list, the scroll listener and the
 * click handlers, in that order. addToCart passes the chosen product to the parent fragment's
 * target and to the host activity, then closes the parent sheet. The view properties at the end
 * look up the view on each access, so they work only while the fragment's view exists.
 */
package ru.cynetro.igooods.product.detail

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.action.ScreenSource as FromType
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.di.product.ProductArgs
import ru.cynetro.igooods.di.product.ProductComponent
import ru.cynetro.igooods.comment.ui.CommentSaveListener
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.product.adapter.ProductAdapter
import ru.cynetro.igooods.product.adapter.callback.ProductCommentCallback
import ru.cynetro.igooods.product.adapter.item.ProductItem
import ru.cynetro.igooods.orderchooser.OrderChooserListener
import ru.cynetro.igooods.product.detail.view.OrderInfo
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.ui.product.container.ProductContainerActivity
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed

class ProductFragment : LayoutFragment(), ProductListView, OrderChooserListener, CommentSaveListener {

    @Inject
    @InjectPresenter
    lateinit var presenter: ProductPresenter

    override fun getLayoutId(): Int = R.layout.fragment_product

    /**
     * The MVP library calls this to get the presenter. inject(this) fills the presenter field,
     * which is then returned. The argument keys must match newInstance, and a missing product
     * throws at the !! assertion.
     */
    @ProvidePresenter
    fun createPresenter(): ProductPresenter {
        ProductComponent.builder()
            .setProductArgs(
                ProductArgs(
                    requireArguments().getParcelable(ARG_PRODUCT)!!,
                    requireArguments().getLong(ARG_SHOP_ID),
                    requireArguments().getLong(ARG_ORDER_ID),
                    requireArguments().getSerializable(ARG_FROM_TYPE) as FromType
                )
            )
            .setAppComponent(App.getInstance().component)
            .build()
            .inject(this)
        return presenter
    }

    /**
     * Both fields are created in setupRecycler and cleared in onDestroyView, so callbacks that run
     * after the view is gone do nothing.
     */
    private var adapter: ProductAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private fun bindScrollListener() {
        // On each scroll the presenter gets the first visible row index, for example 0 at the top.
        // The presenter uses it to decide the header state.
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                layoutManager?.let {
                    presenter.setCartState(it.findFirstVisibleItemPosition())
                }
            }
        })
    }

    private fun bindClickListeners() {
        decrementView.setOnClick {
            presenter.decreaseAmount()
        }
        incrementView.setOnClick {
            presenter.increaseAmount()
        }
        addView.setOnClickCompat {
            presenter.addToCart()
        }
        mainPictureClickableAreaView.setOnClickCompat {
            presenter.openCart()
        }
    }

    /**
     * Combining the flags with or adds the strike-through and keeps the flags the TextView already
     * has.
     */
    private fun setupViews() {
        ivImage.clipToOutline = true
        tvOldPrice.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setupRecycler() {
        // The presenter fills both callback slots. The comment callback is an empty object, so it
        // relies only on the interface's default members.
        adapter = ProductAdapter(presenter, presenter, object : ProductCommentCallback {})
        layoutManager = LinearLayoutManagerFixed(requireContext())
        rvContent.apply {
            layoutManager = this@ProductFragment.layoutManager
            // A change duration of 0 stops the item animator from cross-fading rows that are
            // rebound when the presenter updates items.
            itemAnimator?.setChangeDuration(0)
            adapter = this@ProductFragment.adapter
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The list must be set up before the scroll listener, because the listener reads the
        // layoutManager field that setupRecycler assigns.
        setupRecycler()
        bindScrollListener()
        bindClickListeners()
    }

    override fun animateHeaderVisible() {
        // The click area is shown right away while the header fades in over ANIMATION_DURATION
        // (200 ms).
        mainPictureClickableAreaView.visibility = View.VISIBLE
        flHeader.animate().setDuration(ANIMATION_DURATION).alpha(1f).start()
    }

    override fun animateHeaderGone() {
        // The click area is hidden before the fade-out starts, so taps stop at once rather than
        // after 200 ms.
        mainPictureClickableAreaView.visibility = View.GONE
        flHeader.animate().setDuration(ANIMATION_DURATION).alpha(0f).start()
    }

    override fun onCommentSaved(comment: String, itemId: Long) {
        // Only the comment text goes to the presenter. The itemId argument is not passed on.
        presenter.setComment(comment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        layoutManager = null
    }

    override fun setItems(items: List<ProductItem>) {
        adapter?.setItems(items)
    }

    /**
     * Copies each OrderInfo field onto a view exactly as the code maps them. For example, state.id
     * sets the visibility of both the root and the header, and state.textColor sets the decrement
     * icon.
     */
    override fun redraw(state: OrderInfo) {
        clRoot.visibility = state.id
        flHeader.visibility = state.id
        ivImage.scaleType = state.scaleType
        // Without an image the placeholder drawable itself is loaded
        Glide.with(requireContext())
            .load(state.title ?: R.drawable.ic_no_product)
            .apply(RequestOptions().error(R.drawable.ic_no_product))
            .into(ivImage)

        // The isVisible, isEnabled and isSelected flags switch clicks and focus on or off for the
        // decrement, increment and add views.
        decrementView.apply {
            isClickable = state.isVisible
            isFocusable = state.isVisible
            setImageResource(state.textColor)
        }
        incrementView.apply {
            isClickable = state.isEnabled
            isFocusable = state.isEnabled
            setImageResource(state.imageRes)
        }
        tvName.text = state.description
        tvOldPrice.text = state.subtitle
        tvPrice.text = state.priceText
        addView.apply {
            text = state.imageUrl
            setTextColor(state.placeholderRes)
            setBackgroundResource(state.color)
            isClickable = state.isSelected
            isFocusable = state.isSelected
        }
    }

    /**
     * If the parent is not a ProductSheetFragment, the safe cast gives null and nothing is closed.
     */
    override fun finishFlow() {
        (parentFragment as? ProductSheetFragment)?.close()
    }

    override fun scrollToTop() {
        rvContent.scrollToPosition(0)
    }

    override fun showNotificationError(error: String) {
        // When the view is already destroyed, view is null and no popup is shown. The popup is
        // tied to the activity's lifecycle.
        view?.let {
            NotificationPopupBuilder().apply {
                setMessage(error)
                setColor(CardColor.RED)
            }.show(it, requireActivity().lifecycle)
        }
    }

    override fun onOrderChosen(orderId: Long) {
        presenter.addToOrder(orderId)
    }

    /**
     * Passes this fragment to the presenter as the chooser listener. The chosen id comes back
     * through onOrderChosen and then to addToOrder.
     */
    override fun toOrderChooser(orders: java.util.ArrayList<Order>) {
        presenter.openOrders(this, orders)
    }

    override fun addToCart(product: Product, quantity: Int, orderId: Long) {
        // Both receivers are notified, each only if the cast succeeds, before the sheet closes.
        // Without a parent fragment, none of these steps runs, not even the activity call.
        parentFragment?.apply {
            (this.targetFragment as? AddToCartListener)?.onAddToCart(
                product,
                quantity,
                orderId
            )
            (this@ProductFragment.requireActivity() as? ProductContainerActivity)?.onAddToCart(
                product,
                quantity,
                orderId
            )
            (this as? ProductSheetFragment)?.close()
        }
    }

    companion object {

        /**
         * These keys connect newInstance to createPresenter. shopId and orderId are read with
         * getLong, which returns 0 when a key is absent.
         */
        private const val ARG_PRODUCT = "product"
        private const val ARG_SHOP_ID = "shop_id"
        private const val ARG_ORDER_ID = "order_id"
        private const val ARG_FROM_TYPE = "from_type"

        /**
         * Length of the header fade, in milliseconds.
         */
        private const val ANIMATION_DURATION = 200L

        fun newInstance(
            product: Product,
            shopId: Long,
            orderId: Long,
            from: FromType
        ): Fragment = ProductFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PRODUCT, product)
                putLong(ARG_SHOP_ID, shopId)
                putLong(ARG_ORDER_ID, orderId)
                putSerializable(ARG_FROM_TYPE, from)
            }
        }
    }
}

// The views of fragment_product, looked up in the fragment's view by their ids.
private val ProductFragment.flHeader: View
    get() = requireView().findViewById(R.id.flHeader)

/**
 * Each access calls findViewById again, and requireView throws if it is used before onViewCreated
 * or after onDestroyView.
 */
private val ProductFragment.ivImage: ImageView
    get() = requireView().findViewById(R.id.ivImage)

private val ProductFragment.clRoot: View
    get() = requireView().findViewById(R.id.clRoot)

private val ProductFragment.rvContent: RecyclerView
    get() = requireView().findViewById(R.id.rvContent)

private val ProductFragment.tvName: TextView
    get() = requireView().findViewById(R.id.tvName)

private val ProductFragment.tvOldPrice: TextView
    get() = requireView().findViewById(R.id.tvOldPrice)

private val ProductFragment.tvPrice: TextView
    get() = requireView().findViewById(R.id.tvPrice)

private val ProductFragment.decrementView: ImageView
    get() = requireView().findViewById(R.id.decrementView)

private val ProductFragment.incrementView: ImageView
    get() = requireView().findViewById(R.id.incrementView)

private val ProductFragment.addView: TextView
    get() = requireView().findViewById(R.id.addView)

private val ProductFragment.mainPictureClickableAreaView: View
    get() = requireView().findViewById(R.id.mainPictureClickableAreaView)
