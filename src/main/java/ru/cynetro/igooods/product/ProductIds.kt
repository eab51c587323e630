/*
 * Holds a product id together with a model id, both as Long values.
 */
package ru.cynetro.igooods.product

data class ProductIds(val id: Long, val modelId: Long)
