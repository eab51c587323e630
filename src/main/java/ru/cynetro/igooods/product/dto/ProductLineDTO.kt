package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

/**
 * Product line is a set of products.
 *
 */
data class ProductLineDTO(@SerializedName("list") val items: List<ProductDTO>?)
