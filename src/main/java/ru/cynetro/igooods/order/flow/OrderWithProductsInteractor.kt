/*
 * Loads an order and its product lists in parallel, each on Schedulers.io, and combines them into
 * a DetailedOrder. The order keeps its own data, but its products are replaced by the loaded list,
 * and the removed and replaced products are passed next to it. If either request fails, Single.zip
 * fails the result.
 */
package ru.cynetro.igooods.order.flow

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.cynetro.igooods.order2.OrderApi
import ru.cynetro.igooods.data.product.ProductRepository
import ru.cynetro.igooods.order.DetailedOrder
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.product.DetailedProducts

class OrderWithProductsInteractor(
    private val ordersRepository: OrderApi,
    private val productsRepository: ProductRepository
) {

    fun getOrderWithProducts(orderId: Long): Single<DetailedOrder> {
        return Single.zip(
            loadOrder(orderId), loadOrderProducts(orderId),
            BiFunction { order: Order, orderProducts: DetailedProducts ->
                DetailedOrder(
                    order.copy(products = orderProducts.products),
                    orderProducts.removed,
                    orderProducts.replaced
                )
            }
        )
    }

    private fun loadOrder(orderId: Long): Single<Order> {
        return ordersRepository.getOrderInfo(orderId)
            .subscribeOn(Schedulers.io())
    }

    private fun loadOrderProducts(orderId: Long): Single<DetailedProducts> {
        return productsRepository.getOrderProducts(orderId)
            .subscribeOn(Schedulers.io())
    }
}
