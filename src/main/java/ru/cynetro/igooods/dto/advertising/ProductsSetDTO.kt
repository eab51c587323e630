/*
 * Gson model for a product set with its id, kind and total, where products is null when the JSON
 * has no list.
 */
package ru.cynetro.igooods.dto.advertising

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.product.dto.ProductDTO

data class ProductsSetDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("kind") val kind: String,
    @SerializedName("total") val total: Int,
    @SerializedName("products") val products: List<ProductDTO>?
)
