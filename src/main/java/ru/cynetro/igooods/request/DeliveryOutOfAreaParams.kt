/*
 * Gathers the data for one delivery request. The city, street and building text are nullable,
 * while the coordinate and the contact string are required. Gson maps each field to the key with
 * the same name.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.CoordinateDTO as Coordinate

data class DeliveryOutOfAreaParams(
        @SerializedName("city")
        val city: String?,
        @SerializedName("street")
        val street: String?,
        @SerializedName("building")
        val building: String?,
        @SerializedName("coordinate")
        val coordinate: Coordinate,
        @SerializedName("contact")
        val contact: String
)
