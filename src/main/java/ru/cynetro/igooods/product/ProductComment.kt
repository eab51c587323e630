package ru.cynetro.igooods.product

/**
 * @param comment - комментарий
 * @param productName - название продукта
 * @param productId - идентификатор продукта
 * @param orderId - идентификатор заказа
 */
data class ProductComment(val comment: String, val productName: String, val productId: Long, val orderId: Long)
