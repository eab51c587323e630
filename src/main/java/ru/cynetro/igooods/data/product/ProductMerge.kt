package ru.cynetro.igooods.data.product

import ru.cynetro.igooods.product.Product

/**
 * Returns a copy of [this] with [Product.amount], [Product.canAddInOrder],
 * [Product.isAvailable] and [Product.campaignId] taken from [product].
 */
fun Product.copyStockFields(product: Product): Product =
    copy(
        amount = product.amount,
        canAddInOrder = product.canAddInOrder,
        isAvailable = product.isAvailable,
        campaignId = product.campaignId
    )
