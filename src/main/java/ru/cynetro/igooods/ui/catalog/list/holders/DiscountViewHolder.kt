/*
 * Binds a discount row by wrapping its products in a CategoryListUiModel and submitting that
 * model's categories to the CatalogProductAdapter that CatalogAdapter set on the nested list.
 */
package ru.cynetro.igooods.ui.catalog.list.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.catalog.result.CatalogDiscountData
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.ui.catalog.uimodels.CategoryListUiModel
import ru.cynetro.igooods.ui.catalog.productlist.CatalogProductAdapter

class DiscountViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(data: CatalogDiscountData) {
        val recycler = itemView.findViewById<RecyclerView>(ResourceIds.recyclerView)
        val adapter = recycler.adapter as CatalogProductAdapter
        adapter.submitProducts(createProductsSource(data).categories)
    }

    private fun createProductsSource(data: CatalogDiscountData): CategoryListUiModel =
        DiscountProductsSource(data)

    /**
     * Adapts discount data to CategoryListUiModel. It reads data.products once, at construction,
     * and returns that same list from getCategories, so the "categories" submitted are the
     * discount products.
     */
    private class DiscountProductsSource (
        data: CatalogDiscountData
    ) : CategoryListUiModel {
        private val products = data.products
        override fun getCategories(): List<Product> =
            products
    }

}
