/*
 * Gson reads a reduced shop record whose logo carries only the rounded image path, unlike
 * ShopDTO's four-path LogoDTO.
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName

data class ShortShopDTO(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("short_address")
    val shortAddress: String,

    @SerializedName("group")
    val group: String,

    @SerializedName("logo")
    val logo: ShortShopLogoDTO?
)
