/*
 * Holds the single rounded logo path that ShortShopDTO reads from "png_o_logo_path".
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName

data class ShortShopLogoDTO(
    @SerializedName("png_o_logo_path")
    val roundLogo: String?
)
