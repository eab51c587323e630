/*
 * Gson model for the banner data of an advertised product set: its id and name, a description, two
 * colours, a total and two pictures.
 */
package ru.cynetro.igooods.dto.advertising

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys: main_banner becomes horizontalPicture and mobile_banner
 * becomes verticalPicture, and only these two pictures are nullable.
 */
data class AdvertisingProductsSetDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("main_banner_description") val description: String,
    @SerializedName("main_banner") val horizontalPicture: AdvertisingPictureDTO?,
    @SerializedName("mobile_banner") val verticalPicture: AdvertisingPictureDTO?,
    @SerializedName("head_color") val titleColor: String,
    @SerializedName("text_color") val descriptionColor: String,
    @SerializedName("total") val total: Int
)
