/*
 * Holds one optional image path read by Gson from "png_full_path".
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName

data class BrandLogoDTO(
    @SerializedName("png_full_path")
    val logo: String?
)
