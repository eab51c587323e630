/*
 * Unwraps a response whose shop object sits under the "shop" key.
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName

data class ShopWrapperDTO(
    @SerializedName("shop")
    val shop: ShopDTO
)
