/*
 * Shows the filter list for one shop, category and screen type, and forwards user actions to
 * FilterPresenter, which calls back through FilterView. The Moxy presenter factory builds a
 * FeedComponentImpl from the fragment's arguments and injects this fragment, so the instance Moxy
 * receives is the injected one. Once the view exists, setupRecycler attaches a FilterAdapter and
 * bindActions wires the clear and apply buttons. The presenter then pushes lists through setItems,
 * restyles the apply button through redraw and closes the enclosing dialog through dismissFlow.
 */
package ru.cynetro.igooods.filter3

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import javax.inject.Inject
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.filter.Filter
import ru.cynetro.igooods.di.filter.FeedComponentImpl
import ru.cynetro.igooods.di.filter.FeedParams
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.filter4.FilterAdapter
import ru.cynetro.igooods.item.FilterItem
import ru.cynetro.igooods.filter.sections.FilterCategoryItem
import ru.cynetro.igooods.productlist.ProductsScreenType
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed

class FilterFragment : LayoutFragment(), FilterView {
    override fun getLayoutId() = R.layout.fragment_filter
    /**
     * Lives only between setupRecycler and onDestroyView. While it is null, setItems calls are
     * dropped.
     */
    private var adapter: FilterAdapter? = null

    /**
     * All four arguments must be present; the filter is asserted non-null. injectMembers fills the
     * presenter field, so the return below depends on injection having succeeded, or the lateinit
     * read throws.
     */
    @ProvidePresenter
    fun createPresenter(): FilterPresenter {
        val shopId = requireArguments().getLong(ARG_SHOP_ID)
        val childCategoryId = requireArguments().getLong(ARG_CHILD_CATEGORY_ID)
        val screenType = requireArguments().getSerializable(ARG_PRODUCTS_SCREEN_TYPE) as ProductsScreenType
        val filter = requireArguments().getParcelable<Filter>(ARG_FILTER)!!
        FeedComponentImpl
            .builder()
            .setParams(FeedParams(shopId, childCategoryId, screenType, filter))
            .setParentComponent(App.getInstance().component)
            .build()
            .injectMembers(this)
        return presenter
    }

    /**
     * Carries both annotations: Dagger sets it during createPresenter, and Moxy takes the instance
     * that createPresenter returns.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: FilterPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        bindActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter means presenter updates that arrive while there is no view do
        // nothing.
        adapter = null
    }

    override fun setItems(items: List<FilterItem>, areItemsSame: Boolean) {
        // areItemsSame is passed straight through to the adapter's update.
        adapter?.updateItems(items, areItemsSame)
    }

    private fun setupRecycler() {
        // The presenter fills both constructor parameters of the adapter.
        adapter = FilterAdapter(presenter, presenter)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManagerFixed(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun bindActions() {
        // Clear resets the filter and redraws, while apply applies it and dismisses; both go
        // through the presenter.
        requireView().findViewById<View>(R.id.clearFilterView).setOnClickCompat { presenter.resetAndRedraw() }
        requireView().findViewById<View>(R.id.applyView).setOnClickCompat { presenter.applyAndDismiss() }
    }

    override fun redraw(state: FilterCategoryItem) {
        // Maps the item's fields onto the button: name becomes the text, count is passed as the
        // text color int, and id as the background resource.
        requireView().findViewById<TextView>(R.id.applyView).text = state.name
        requireView().findViewById<TextView>(R.id.applyView).setTextColor(state.count)
        requireView().findViewById<TextView>(R.id.applyView).setBackgroundResource(state.id)
    }

    /**
     * Only dismisses when the parent fragment is an AppCompatDialogFragment; with any other parent
     * this does nothing.
     */
    override fun dismissFlow() {
        (parentFragment as? AppCompatDialogFragment)?.dismiss()
    }

    companion object {
        private const val ARG_SHOP_ID = "shop_id"
        private const val ARG_CHILD_CATEGORY_ID = "child_category_id"
        private const val ARG_PRODUCTS_SCREEN_TYPE = "products_screen_type"
        private const val ARG_FILTER = "filter"

        /**
         * The keys match FilterFlowFragment's, so the same four values can be forwarded unchanged.
         */
        fun newInstance(shopId: Long, childCategoryId: Long, screenType: ProductsScreenType, filter: Filter): FilterFragment {
            return FilterFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_SHOP_ID, shopId)
                    putLong(ARG_CHILD_CATEGORY_ID, childCategoryId)
                    putSerializable(ARG_PRODUCTS_SCREEN_TYPE, screenType)
                    putParcelable(ARG_FILTER, filter)
                }
            }
        }
    }
}
