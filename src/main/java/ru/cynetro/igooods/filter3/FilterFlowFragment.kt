/*
 * A bottom sheet that fits its content, opens without starting expanded and hosts a FilterFragment
 * as its content. newInstance packs the shop id, child category id, screen type and filter into
 * the arguments. createContentFragment reads those same four values back and forwards them to
 * FilterFragment.newInstance, so both fragments are built from identical inputs. A tap on
 * dismissView closes the sheet.
 */
package ru.cynetro.igooods.filter3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.cynetro.igooods.R
import ru.cynetro.igooods.filter.Filter
import ru.cynetro.igooods.common.sheet.PhotoDialogBase
import ru.cynetro.igooods.productlist.ProductsScreenType
import ru.cynetro.igooods.util.ext.setOnClickCompat

class FilterFlowFragment : PhotoDialogBase() {
    override fun getLayoutResId() = R.layout.fragment_filter_flow

    override fun isFitToContents() = true

    override fun isStartExpanded() = false

    /**
     * Uses requireView, so it must run once the view exists, as it does when called from
     * onViewCreated.
     */
    private fun bindDismissButton() {
        requireView().findViewById<View>(R.id.dismissView).setOnClickCompat {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDismissButton()
    }

    /**
     * Reads back the four values that newInstance stored. The filter is asserted non-null, so an
     * instance whose arguments lack it throws here.
     */
    override fun createContentFragment(): Fragment {
        return FilterFragment.newInstance(
            requireArguments().getLong(ARG_SHOP_ID),
            requireArguments().getLong(ARG_CHILD_CATEGORY_ID),
            requireArguments().getSerializable(ARG_PRODUCTS_SCREEN_TYPE) as ProductsScreenType,
            requireArguments().getParcelable<Filter>(ARG_FILTER)!!
        )
    }

    companion object {
        /**
         * These key strings match the ones in FilterFragment, but each class writes its own
         * Bundle.
         */
        private const val ARG_SHOP_ID = "shop_id"
        private const val ARG_CHILD_CATEGORY_ID = "child_category_id"
        private const val ARG_PRODUCTS_SCREEN_TYPE = "products_screen_type"
        private const val ARG_FILTER = "filter"

        fun newInstance(shopId: Long, childCategoryId: Long, screenType: ProductsScreenType, filter: Filter): FilterFlowFragment {
            return FilterFlowFragment().apply {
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
