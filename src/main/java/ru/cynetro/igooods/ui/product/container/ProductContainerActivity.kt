/*
 * Hosts a product sheet over an otherwise empty activity. The launching intent's product, shop,
 * order and source extras are passed to the sheet. The sheet's add-to-cart callback is then turned
 * into an OK result intent that carries the product, amount and order id.
 */
package ru.cynetro.igooods.ui.product.container

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ru.cynetro.igooods.action.ScreenSource as FromType
import ru.cynetro.igooods.base.FragmentResultActivity
import ru.cynetro.igooods.product.detail.AddToCartListener
import ru.cynetro.igooods.product.detail.ProductSheetFragment
import ru.cynetro.igooods.product.Product

class ProductContainerActivity : FragmentResultActivity(), AddToCartListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because after recreation the fragment manager restores
        // the sheet that is already shown.
        if (savedInstanceState == null) {
            val product = intent.getParcelableExtra<Product>("product")!!
            // If the shop or order extra is missing, the value falls back to 0.
            val shopId = intent.getLongExtra("shop_id", 0)
            val orderId = intent.getLongExtra("order_id", 0)
            val fromType = intent.getSerializableExtra("from_type") as FromType
            val dialogFragment = ProductSheetFragment.newInstance(product, shopId, orderId, fromType)
            dialogFragment.show(supportFragmentManager, "OrderFlowBottomSheet")
        }
    }

    override fun onAddToCart(product: Product, initialAmount: Int, orderId: Long) {

        val data = Intent().apply {
            putExtra("product", product)
            putExtra("initial_amount", initialAmount)
            putExtra("order_id", orderId)
        }

        setResult(Activity.RESULT_OK, data)
    }
}
