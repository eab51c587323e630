/*
 * Hosts ProductFragment as the content of a bottom-sheet dialog built on PhotoDialogBase.
 * newInstance writes the product, shop id, order id and screen source into the arguments, and
 * createContentFragment reads them back under the same keys. When the sheet is destroyed inside a
 * ProductContainerActivity, the activity is finished too, except during a configuration change.
 */
package ru.cynetro.igooods.product.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.cynetro.igooods.R
import ru.cynetro.igooods.action.ScreenSource as FromType
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.common.sheet.PhotoDialogBase
import ru.cynetro.igooods.ui.product.container.ProductContainerActivity

class ProductSheetFragment: PhotoDialogBase() {
    override fun getLayoutResId(): Int =
        R.layout.fragment_bottom_sheet_container

    override fun isFitToContents() = true

    /**
     * Dismisses the sheet; ProductFragment calls it once its flow is over.
     */
    fun close() {
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = requireActivity()
        // During rotation the sheet is destroyed and recreated, so the activity must stay open
        // then.
        if (activity is ProductContainerActivity && !activity.isChangingConfigurations) {
            activity.finish()
        }
    }

    /**
     * A missing product makes the !! throw, and a missing from type makes the cast throw. Missing
     * ids read as 0.
     */
    override fun createContentFragment(): Fragment {
        return ProductFragment.newInstance(
            requireArguments().getParcelable(ARG_PRODUCT)!!,
            requireArguments().getLong(EXTRA_SHOP_ID),
            requireArguments().getLong(EXTRA_ORDER_ID),
            requireArguments().getSerializable(EXTRA_FROM_TYPE) as FromType
        )
    }

    companion object Factory {
        private const val ARG_PRODUCT = "product"
        private const val EXTRA_SHOP_ID = "shop_id"
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_FROM_TYPE = "from_type"

        fun newInstance(
            product: Product,
            shopId: Long,
            orderId: Long,
            from: FromType
        ) = ProductSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PRODUCT, product)
                putLong(EXTRA_SHOP_ID, shopId)
                putLong(EXTRA_ORDER_ID, orderId)
                putSerializable(EXTRA_FROM_TYPE, from)
            }
        }
    }
}
