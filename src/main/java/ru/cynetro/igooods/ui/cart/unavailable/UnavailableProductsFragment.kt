/*
 * Shows a bottom sheet with a horizontal row of products handed in through its arguments, and lets
 * the user open one of them, continue or close. newInstance stores the list in the fragment's
 * arguments, and initPresenter reads it back into the Dagger module while injecting the presenter.
 * So the fragment must be built through newInstance, and initPresenter must run after the
 * arguments are set. The adapter exists only between onViewCreated and onDestroyView, so product
 * lists that arrive through showUnavailableProducts outside that window are dropped. Product taps
 * and the continue button notify the target fragment only when it is a CartScreen, then dismiss
 * the sheet.
 */
package ru.cynetro.igooods.ui.cart.unavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.di.cart.unavailable.DaggerUnavailableProductsComponent
import ru.cynetro.igooods.di.cart.unavailable.UnavailableProductsModule
import ru.cynetro.igooods.ui.cart.productgrid.ProductGridAdapter
import ru.cynetro.igooods.ui.products.adapter.ProductListenerAdapter
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener

class UnavailableProductsFragment : BaseBottomSheetDialogFragment(), CartMvpView {

    companion object {
        /**
         * Same key for writing in newInstance and reading in initPresenter, so both must use this
         * constant.
         */
        const val UNAVAILABLE_PRODUCTS_ARG = "unavailable_products"

        fun newInstance(unavailableProducts: ArrayList<Product>): UnavailableProductsFragment {
            return UnavailableProductsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(UNAVAILABLE_PRODUCTS_ARG, unavailableProducts)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: CartPresenter

    /**
     * Nullable so onDestroyView can release it; every use goes through a safe call.
     */
    private var adapter: ProductGridAdapter? = null

    override fun isStartExpanded(): Boolean = false

    override fun isFitToContents(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_unavailable_products, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps call requireView, which is valid here because onCreateView has already
        // returned the view.
        setupRecycler()
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun showUnavailableProducts(unavailableProducts: List<Product>) {
        // With no view (adapter null) the list is silently ignored rather than queued.
        adapter?.setItems(unavailableProducts)
    }

    /**
     * requireArguments throws if no arguments were set, and the !! throws if the list key is
     * missing. The presenter is only readable after inject, since the lateinit field throws before
     * that.
     */
    fun initPresenter(): CartPresenter {
        DaggerUnavailableProductsComponent
            .builder()
            .appComponent(App.instance.component)
            .unavailableProductsModule(UnavailableProductsModule(requireArguments().getParcelableArrayList(UNAVAILABLE_PRODUCTS_ARG)!!))
            .build()
            .inject(this)
        return presenter
    }

    private fun bindClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.closeButton).setOnClickListener {
            onCloseClicked()
        }
        requireView().findViewById<MaterialButton>(R.id.continueButton).setOnClickListener {
            onContinueClicked()
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    /**
     * If the target is not a CartScreen the cast yields null, so the sheet just closes.
     */
    private fun onContinueClicked() {
        (targetFragment as? CartScreen)?.showEmptyState()
        dismiss()
    }

    private fun setupRecycler() {
        adapter = ProductGridAdapter(
            object : ProductListenerAdapter() {
                // Tapping a product hands it to the CartScreen target (the cart), if any, and closes the sheet
                // either way.
                override fun onProductClick(product: Product) {
                    (targetFragment as? CartScreen)?.showProduct(product)
                    dismiss()
                }
            },
            NoOpProductListener(),
        )

        // Horizontal, not reversed: products scroll sideways in one row.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Viewing events from the grid are ignored in this sheet.
     */
    class NoOpProductListener : ProductViewingListener {
        override fun onProductViewed(product: Product) {
            // no-op
        }
    }
}
