/*
 * Holds an address as a Gson-serialized request body, with each property written under its own
 * snake-case JSON key.
 */
package ru.cynetro.igooods.order.fill

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.CoordinateDTO as Coordinate

/**
 * Coordinate is CoordinateDTO under an import alias. It is the only parameter without a default,
 * so it is the only one required. Every other field, id included, falls back to null, and callers
 * set just the parts they have.
 */
data class OrderFillAddressParams(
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
    val coordinate: Coordinate,
    @SerializedName("note")
    val note: String? = null
)
