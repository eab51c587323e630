/*
 * Shows the products of one advertising in a two-column grid, plus an error screen, colored popup
 * notifications and status bar styling that the presenter drives through the AdvertisingView
 * callbacks. createPresenter reads the Advertising that newInstance put into the arguments, builds
 * a Dagger component under the app component and injects the presenter. It must run before
 * onViewCreated, since the adapter and the scroll listener use the presenter. Scroll positions,
 * retry clicks and products returned by another screen flow back to the presenter. The adapter and
 * layout manager live only as long as the view.
 */
package ru.cynetro.igooods.ui.advertising

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.error.ErrorState
import ru.cynetro.igooods.productlist.ProductsAdapterListener
import ru.cynetro.igooods.advertising.di.AdvertisingModule
import ru.cynetro.igooods.advertising.di.DaggerAdvertisingComponent
import ru.cynetro.igooods.advertising.Advertising
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.ui.advertising.error.AppErrorState
import ru.cynetro.igooods.ui.advertising.list.AdvertisingAdapter
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem
import ru.cynetro.igooods.ui.advertising.item.ItemViewType
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ui.adapter.GridLayoutManagerFixed
import androidx.paging.PagedList

class AdvertisingFragment : LayoutFragment(), AdvertisingView {

    /**
     * Assigned by advertisingComponent.inject in createPresenter; reading it before that throws.
     */
    @Inject
    lateinit var presenter: AdvertisingPresenter

    /**
     * Nullable so onDestroyView can drop it; view callbacks use ?. so calls arriving without a
     * view do nothing.
     */
    private var adapter: AdvertisingAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    override fun getLayoutId(): Int = R.layout.fragment_advertising

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        fixBackButtonMargin()
    }

    fun createPresenter(): AdvertisingPresenter {
        // Throws if the fragment was created without newInstance, because the argument is then
        // absent.
        val advertising = requireArguments().getParcelable<Advertising>(ARG_ADVERTISING)!!
        val advertisingComponent = DaggerAdvertisingComponent.builder()
            .setAdvertisingModule(AdvertisingModule(advertising))
            .setParentComponent(App.instance.appComponent)
            .build()
        // inject fills the presenter field, and that same instance is returned.
        advertisingComponent.inject(this)
        return presenter
    }

    private fun setupRecyclerView() {
        adapter = AdvertisingAdapter(ProductsAdapterListener(this, presenter), presenter)
        // Two spans per row.
        layoutManager = GridLayoutManagerFixed(requireContext(), 2).apply {
            // Picture and info items take the whole row, products take one column.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For example, a PICTURE item returns 2 and fills its row, and two following
                    // product items return 1 each and share the next row. A null adapter falls to
                    // 1.
                    return when (adapter?.getItemViewType(position)) {
                        ItemViewType.PICTURE.ordinal -> 2
                        ItemViewType.INFO.ordinal -> 2
                        else -> 1
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.advertising_recycler_view).apply {
            layoutManager = this@AdvertisingFragment.layoutManager
            adapter = this@AdvertisingFragment.adapter
            // onScrolled fires on every scroll step, so the presenter receives the first visible
            // position continuously, not only when scrolling stops.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The layout manager is null after onDestroyView, so a late scroll event is
                    // ignored.
                    this@AdvertisingFragment.layoutManager?.let {
                        presenter.onScrollStateChanged(it.findFirstVisibleItemPosition())
                    }
                }
            })
        }
    }

    private fun setupClickListeners() {
        // Back is handled by the activity, as if the system back button were pressed.
        requireView().findViewById<View>(R.id.backView).setOnClick { (requireActivity().onBackPressed()) }
        requireView().findViewById<View>(R.id.retryView).setOnClick { presenter.onRetryClick() }
    }

    private fun fixBackButtonMargin() {
        // Only below API 23 the back button gets a fixed 12dp top margin. The cast requires
        // backView's parent to be a CoordinatorLayout. Assigning layoutParams back applies the
        // change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val params =
                requireView().findViewById<AppCompatImageView>(R.id.backView).layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = 12.dpToPx()
            requireView().findViewById<AppCompatImageView>(R.id.backView).layoutParams = params
        }
    }

    override fun submitProducts(products: PagedList<AdvertisingItem>) {
        adapter?.submitList(products)
    }

    override fun updateProducts(products: List<Product>) {
        adapter?.updateProducts(products)
    }

    override fun rangeLoaded(range: String?) {
        adapter?.updateInfo(range)
    }

    override fun drawStatusBar(hide: Boolean) {
        // The light status bar flag exists from API 23, so on older versions this does nothing.
        // The bitwise and/or changes only that flag and keeps the other visibility bits. Hiding
        // removes the stub and clears the flag; showing does the reverse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = requireActivity().window.decorView.systemUiVisibility
            if (hide) {
                requireView().findViewById<View>(R.id.status_bar_stub).visibility = View.GONE
                requireActivity().window.decorView.systemUiVisibility =
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                requireView().findViewById<View>(R.id.status_bar_stub).visibility = View.VISIBLE
                requireActivity().window.decorView.systemUiVisibility =
                    flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * A null error state binds nothing and leaves the previous texts in place. The retry button's
     * clickable and focusable flags follow isButtonVisible, but its visibility is not changed
     * here.
     */
    private fun bindContent(errorState: ErrorState?) = errorState?.run {
        requireView().findViewById<TextView>(R.id.error_title_text_view).text = title
        requireView().findViewById<TextView>(R.id.error_description_text_view).text = description
        requireView().findViewById<TextView>(R.id.error_description_text_view).visibility = descriptionVisibility
        requireView().findViewById<TextView>(R.id.error_retry_description_text_view).text =
            extraDescription
        requireView().findViewById<Button>(R.id.retryView).text =
            buttonTitle
        requireView().findViewById<Button>(R.id.retryView).isClickable =
            isButtonVisible
        requireView().findViewById<Button>(R.id.retryView).isFocusable =
            isButtonVisible
        requireView().findViewById<LottieAnimationView>(R.id.error_retry_lottie_animation_view).visibility =
            animationVisibility
    }

    /**
     * Both values are applied directly as View visibility constants, and then the error content is
     * bound from state.error.
     */
    override fun redraw(state: AppErrorState) {
        requireView().findViewById<RecyclerView>(R.id.advertising_recycler_view).visibility =
            state.messageResId
        requireView().findViewById<ConstraintLayout>(R.id.error_info_layout_constraint_layout).visibility =
            state.size()
        bindContent(state.error)
    }

    override fun showNotificationError(error: String) {
        // With no view nothing is shown. The popup is tied to the activity's lifecycle, not the
        // fragment's.
        view?.run {
            val builder = NotificationPopupBuilder()
            builder.setMessage(error)
            builder.setColor(CardColor.RED)
            builder.show(this, requireActivity().lifecycle)
        }
    }

    override fun showAddProductToOrderNotificationSuccess(message: String) {
        view?.run {
            val builder = NotificationPopupBuilder()
            builder.setMessage(message)
            builder.setColor(CardColor.GREEN)
            builder.show(this, requireActivity().lifecycle)
        }
    }

    /**
     * Acts only on RESULT_OK with request code 12345. It expects the intent to carry a product,
     * and takes the amount and order id from extras that default to 0 when missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12345) {
                val product = intent?.getParcelableExtra<Product>("product")
                val initialAmount = intent?.getIntExtra("initial_amount", 0)
                val orderId = intent?.getLongExtra("order_id", 0L)
                presenter.addProductToOrder(product!!, initialAmount!!, orderId!!)
            }
        }
    }

    /**
     * The fragment can outlive its view, so these references are cleared and later view callbacks
     * fall through their null checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        layoutManager = null
    }
    companion object {
        private const val ARG_ADVERTISING = "advertising"

        /**
         * This is how ARG_ADVERTISING is supplied, which createPresenter requires.
         */
        fun newInstance(advertising: Advertising) = AdvertisingFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ADVERTISING, advertising)
            }
        }
    }
}
