/*
 * Holds one address as read from JSON: free-text parts such as city, street, building and
 * apartment, a required map coordinate, a note and two prebuilt address strings.
 */
package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

/**
 * Every field except coordinate defaults to null, so code building one by hand must supply only
 * the coordinate. The JSON key most_full is read into fullAddressWithoutFlat.
 */
data class AddressDTO (
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("building")
    val building: String? = null,
    @SerializedName("wing")
    val wing: String? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("apartment")
    val apartment: String? = null,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("porch")
    val porch: String? = null,
    @SerializedName("entrance")
    val entrance: String? = null,
    @SerializedName("coordinate")
    val coordinate: CoordinateDTO,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("most_full")
    val fullAddressWithoutFlat: String? = null
)
