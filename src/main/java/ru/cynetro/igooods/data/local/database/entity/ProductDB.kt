/*
 * Holds one product's stored fields as an immutable data class: prices, weights, four picture
 * sizes, availability flags and optional links such as a replacing product id and a campaign id.
 */
package ru.cynetro.igooods.data.local.database.entity

/**
 * Equality, hashing and copy use every constructor property, so two products differing only in
 * amount or isFavorite compare unequal.
 */
data class ProductDB(
    val id: Long,
    val modelId: Long,
    val categoryId: Long,
    val name: String,
    val isFavorite: Boolean,
    val type: String?,
    val oldPrice: Double,
    val price: Double,
    val pricePerKg: Double,
    val weight: Int,
    val displayWeight: String?,
    val unitInPricePerKg: String?,
    val itemWeight: Int,
    val info: String?,
    val composition: String?,
    val compositionList: List<String>?,
    val productPictureBiggest: String?,
    val productPictureLarge: String?,
    val productPictureMedium: String?,
    val productPictureSmall: String?,
    val amount: Int,
    val comment: String?,
    val canAddInOrder: Boolean,
    val isAvailable: Boolean,
    val rootCategory: String?,
    val category: String?,
    val isWidePicture: Boolean,
    val sale: Boolean?,
    val replacedBy: Long?,
    val campaignId: Long?
)
