/*
 * Gson reads four optional image paths for a shop logo, each from its own JSON key, and leaves any
 * absent key null.
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName

data class LogoDTO(
    @SerializedName("png_o_logo_path")
    val roundedLogo: String?,
    @SerializedName("png_full_path")
    val logo: String?,
    @SerializedName("long_arrow_path")
    val arrowLogo: String?,
    @SerializedName("square_logo_path")
    val squareLogo: String?
)
