/*
 * Keeps an in-memory cart as a list of product copies, changing a product's amount by one on each
 * add or remove and pushing a snapshot of the list to a PublishSubject. The total is computed from
 * that list on demand. Category search goes directly to the server.
 */
package ru.cynetro.igooods.cart2

import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import ru.cynetro.igooods.model.dto.category.ChildCategoryListDTO
import ru.cynetro.igooods.mapper.category.ChildCategoryMappingKt
import ru.cynetro.igooods.catalog.listtype.ChildCategory
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.product.ProductAnalyticsResult
import ru.cynetro.igooods.network.ServerApi

class CartStore(
    private val serverApi: ServerApi
) : CartRepository {

    companion object {
        /**
         * The search asks for one page of at most 100 results, starting at offset 0.
         */
        const val MAX_PRODUCTS_TO_LOAD = 100
        const val PRODUCTS_OFFSET = 0
    }

    override fun addItem(
        product: Product,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        updateAmount(product, true)
    }

    override fun removeItem(
        product: Product,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        updateAmount(product, false)
    }

    override fun getTotal(): Double {
        // Sums price times amount, e.g. price 2.5 with amount 3 adds 7.5.
        return items.sumByDouble { it.price * it.amount.toDouble() }
    }

    override fun getProducts(id: Long, query: String): Single<List<ChildCategory>> {
        return serverApi.searchProductCategories(id, query, MAX_PRODUCTS_TO_LOAD, PRODUCTS_OFFSET)
            .map { ChildCategoryMappingKt.toDAO((it.data as ChildCategoryListDTO).sales) }
    }

    override fun clear() = items.clear()

    /**
     * A PublishSubject sends only later emissions, so a new subscriber sees nothing until the next
     * add or remove.
     */
    override fun getItemsObservable(): PublishSubject<List<Product>> = itemsSubject

    override fun getItems(): List<Product> = ArrayList(items)

    /**
     * Declared after the methods but still set at construction, before any method can run.
     */
    private val items = ArrayList<Product>()
    private val itemsSubject = PublishSubject.create<List<Product>>()

    private fun updateAmount(product: Product, increase: Boolean) {
        // The new amount comes from the passed product, not the stored one: stored 3 and passed 1
        // give 2. It is not clamped, so removing at amount 1 leaves the product in the list with
        // amount 0.
        val newProduct = product.copy(amount = if (increase) product.amount + 1 else product.amount - 1)
        // Products are matched by id, and the updated one is moved to the end of the list.
        val index = items.indexOfFirst { it.id == product.id }
        if (index != -1) {
            items.remove(items[index])
        }
        items.add(newProduct)
        // Subscribers get a copy, so later changes to items do not alter a list they already
        // received.
        itemsSubject.onNext(ArrayList(items))
    }
}
