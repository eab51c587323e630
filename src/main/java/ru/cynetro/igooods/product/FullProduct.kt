/*
 * Groups a product with optional nutrition values, a manufacturer, info text and a web link, any
 * of which may be null.
 */
package ru.cynetro.igooods.product

data class FullProduct(
    val product: Product,
    val calories: Double?,
    val proteins: Double?,
    val fats: Double?,
    val carbohydrates: Double?,
    val manufacturer: String?,
    val info: String?,
    val webProductLink: String?
)
