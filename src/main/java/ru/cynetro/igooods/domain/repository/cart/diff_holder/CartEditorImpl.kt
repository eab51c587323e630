/*
 * Tracks a sequence of edits to a cart order and returns, for each edit, a new order copy with
 * rebuilt products, total price and weight, plus copies of the per-product diffs recorded so far.
 * Each public edit records zeroed products, snapshots the incoming order if no diffs exist yet,
 * then goes through updateProduct, updateProducts or removeAllProducts, which call applyAction to
 * compute amounts and update diffs. The diff set, zeroed set and snapshot persist across calls
 * until clearCache. The snapshot must be taken before applyAction runs, because a recorded diff
 * stops later snapshots.
 */
package ru.cynetro.igooods.domain.repository.cart.diff_holder

import ru.cynetro.igooods.order.MiddleOrder
import ru.cynetro.igooods.product.Product

class CartEditorImpl : DiffOrderService {

    private enum class ChangeAction {
        INCREMENT, DECREMENT, REMOVE, SET, ADD
    }

    // nullable so getOrder() returns null when no snapshot has been taken yet.
    // The snapshot is taken from the order while no diffs have been recorded.
    private var savedOrder: MiddleOrder? = null
    /**
     * Holds at most one entry per product id, because ProductDiffData equality is by id and
     * updateDiff removes an existing entry before adding.
     */
    private val diffs: MutableSet<ProductDiffData> = mutableSetOf()

    // Products seen with a zero amount; merged into the order returned by getOrder().
    private val zeroedProducts: MutableSet<Product> = hashSetOf()

    /**
     * Records the product as zeroed when its own amount is zero,
     * or a copy of it with the given amount when that amount is zero.
     */
    private fun recordZeroed(product: Product, amount: Int?) {
        when {
            product.amount == 0    -> zeroedProducts.add(product)
            amount == 0            -> zeroedProducts.add(product.copy(amount = amount))
        }
    }

    // Sum of available products with a positive amount; service prices are added only when that sum is non-zero.
    private fun calculatePrice(order: MiddleOrder, products: List<Product>?): Double {
        val productsPrice = products
            ?.filter { it.isAvailable && it.amount > 0 }
            ?.sumOf { product -> product.price * product.amount }
            ?: 0.0
        // Exact comparison, so an order whose products sum to 0.0 gets no service charges; a sum
        // of 250.0 with one service priced 49 gives 299.0.
        return if (productsPrice == 0.0) {
            productsPrice
        } else {
            order.serviceInfo.fold(productsPrice) { sum, service -> sum + service.price.toDouble() }
        }
    }

    // Weight of available products with a positive amount.
    // When that is zero, keep the base order weight.
    private fun calculateWeight(order: MiddleOrder, products: List<Product>?): Int {
        val weight = products
            ?.filter { it.isAvailable && it.amount > 0 }
            ?.sumOf { it.itemWeight * it.amount }
            ?: 0
        // For example, after every product is removed the weight would be 0, so order.weight is
        // kept.
        return if (weight == 0) order.weight else weight
    }

    // Applies the action to a batch of products, recording zeroed ones against their current amount in the order.
    private fun applyChanges(order: MiddleOrder, products: List<Product>, action: ChangeAction): DiffOrder {
        products.forEach { product ->
            val original = order.products?.find { it.id == product.id }
            recordZeroed(product, original?.amount)
        }
        // Runs after the zeroed check and before updateProducts, whose applyAction calls add
        // diffs.
        saveSnapshot(order)
        return updateProducts(order, products, action)
    }

    private fun removeAllProducts(order: MiddleOrder): DiffOrder {
        val products = order.products
        if (products.isNullOrEmpty()) {
            // A missing or empty product list returns an unchanged copy and records no diffs.
            return DiffOrder(order.copy(), copyDiffs())
        }

        // With a null amount, REMOVE takes each product's own amount as the old amount in its diff
        // and sets the new amount to 0.
        val newProducts = products.map { product ->
            applyAction(product, ChangeAction.REMOVE, null)
        }
        val newOrder = order.copy(
            totalPrice = calculatePrice(order, newProducts),
            products = newProducts,
            weight = calculateWeight(order, newProducts)
        )

        return DiffOrder(newOrder, copyDiffs())
    }

    private fun updateProducts(order: MiddleOrder, products: List<Product>, action: ChangeAction): DiffOrder {
        val orderProducts = mutableListOf<Product>()
        val currentProductsInfo = order.products.orEmpty()

        if (currentProductsInfo != null) {
            orderProducts.addAll(currentProductsInfo)

            for (product in products) {
                val orderProduct = currentProductsInfo.find { it.id == product.id }
                // A product not yet in the order counts as having an old amount of 0 in its diff.
                val oldAmount = orderProduct?.amount ?: 0

                // For SET and ADD the new amount is the incoming product's own amount; for
                // example, order amount 2 and incoming amount 5 with ADD gives 5, with 2 as the
                // diff's old amount.
                val newProduct = applyAction(product, action, oldAmount)
                if (orderProduct != null) {
                    // The index found in the original list still fits orderProducts, because
                    // replacements keep positions and new products are appended at the end.
                    val index = currentProductsInfo.indexOf(orderProduct)
                    orderProducts.removeAt(index)
                    orderProducts.add(index, newProduct)
                } else {
                    orderProducts.add(newProduct)
                }
            }
        }

        val newOrder = order.copy(
            totalPrice = calculatePrice(order, orderProducts),
            products = orderProducts,
            weight = calculateWeight(order, orderProducts)
        )

        return DiffOrder(newOrder, copyDiffs())
    }

    private fun updateProduct(
        order: MiddleOrder,
        product: Product,
        action: ChangeAction,
        amount: Int?
    ): DiffOrder {
        // INCREMENT and DECREMENT pass a null amount, so they start from the product's own amount;
        // amount 3 incremented gives 4.
        val newProduct = applyAction(product, action, amount)
        val orderProducts = mutableListOf<Product>()
        val currentProductsInfo = order.products

        if (currentProductsInfo != null) {
            orderProducts.addAll(currentProductsInfo)

            val orderProduct = currentProductsInfo.find { it.id == newProduct.id }
            if (orderProduct != null) {
                val index = currentProductsInfo.indexOf(orderProduct)
                orderProducts.removeAt(index)
                orderProducts.add(index, newProduct)
            } else {
                orderProducts.add(newProduct)
            }
        } else {
            // An order with no product list ends up with a list holding only this product.
            orderProducts.add(newProduct)
        }

        val newOrder = order.copy(
            totalPrice = calculatePrice(order, orderProducts),
            products = orderProducts,
            weight = calculateWeight(order, orderProducts)
        )

        return DiffOrder(newOrder, copyDiffs())
    }


    /**
     * Data-class copies, so diffs changed by later edits do not alter lists already returned.
     */
    private fun copyDiffs() = diffs.map { it.copy() }

    // Saves a copy of the order only while no diffs have been recorded.
    private fun saveSnapshot(order: MiddleOrder) {
        if (diffs.isEmpty()) savedOrder = order.copy()
    }

    override fun clearCache() {
        diffs.clear()
        zeroedProducts.clear()
        savedOrder = null
    }

    override fun getOrder(): MiddleOrder? {
        // Null until an edit has been made since creation or since clearCache.
        val snapshot = savedOrder ?: return null
        // Merge in zeroed products that aren't already present in the snapshot.
        val mergedProducts = snapshot.products?.toMutableList()?.apply {
            // When the snapshot has no product list, mergedProducts stays null and zeroed products
            // are not added.
            zeroedProducts.forEach { zp ->
                if (find { it.id == zp.id } == null) add(zp)
            }
        }
        return snapshot.copy(products = mergedProducts)
    }

    override fun addProducts(order: MiddleOrder, products: List<Product>): DiffOrder {
        return applyChanges(order, products, ChangeAction.ADD)
    }

    override fun setProducts(order: MiddleOrder, products: List<Product>): DiffOrder {
        return applyChanges(order, products, ChangeAction.SET)
    }

    override fun removeProduct(order: MiddleOrder, product: Product): DiffOrder {
        // With a null amount, the product is recorded only when its own amount is zero.
        recordZeroed(product, null)
        saveSnapshot(order)
        return updateProduct(order, product, ChangeAction.REMOVE, null)
    }

    override fun clearOrder(order: MiddleOrder): DiffOrder {
        // Records no zeroed products; removeAllProducts sets every amount to 0.
        saveSnapshot(order)
        return removeAllProducts(order)
    }

    override fun incrementProduct(order: MiddleOrder, product: Product): DiffOrder {
        recordZeroed(product, null)
        saveSnapshot(order)
        return updateProduct(order, product, ChangeAction.INCREMENT, null)
    }

    override fun decrementProduct(order: MiddleOrder, product: Product): DiffOrder {
        recordZeroed(product, null)
        saveSnapshot(order)
        return updateProduct(order, product, ChangeAction.DECREMENT, null)
    }

    override fun setProductAmount(order: MiddleOrder, product: Product, amount: Int): DiffOrder {
        // In applyAction, the given amount is treated as the old amount and the product's own
        // amount as the new one; product amount 5 with amount 2 gives 5, with 2 in the diff.
        recordZeroed(product, amount)
        saveSnapshot(order)
        return updateProduct(order, product, ChangeAction.SET, amount)
    }

    private fun applyAction(product: Product, action: ChangeAction, amount: Int?): Product {
        // A null amount falls back to the product's current amount.
        val oldAmount = amount ?: product.amount

        val newAmount = when (action) {
            ChangeAction.INCREMENT -> oldAmount + 1
            ChangeAction.DECREMENT -> oldAmount - 1
            ChangeAction.REMOVE -> 0
            ChangeAction.SET -> product.amount
            ChangeAction.ADD -> product.amount
        }

        val newProduct = product.copy(amount = newAmount)
        updateDiff(newProduct, oldAmount)
        return newProduct
    }

    private fun updateDiff(product: Product, oldAmount: Int) {
        val existingDiff =  diffs.find { it.id == product.id }
        existingDiff?.let {
            diffs.remove(existingDiff)
        }
        // The first recorded old amount is kept across later edits; for example, 2→3 then 3→4
        // leaves initialAmount 2 and amount 4.
        diffs.add(ProductDiffData(product, product.id, product.amount, existingDiff?.initialAmount ?: oldAmount))
    }
}
