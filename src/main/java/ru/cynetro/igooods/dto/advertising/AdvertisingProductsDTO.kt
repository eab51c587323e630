/*
 * Gson model pairing a product list with a set description; each is null when the JSON leaves it
 * out.
 */
package ru.cynetro.igooods.dto.advertising

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.product.dto.ProductDTO

data class AdvertisingProductsDTO(
    @SerializedName("products") val products: List<ProductDTO>?,
    @SerializedName("set_description") val setDescription: String?
)
