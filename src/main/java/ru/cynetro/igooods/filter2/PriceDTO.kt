/*
 * Gson model of a price range read from the JSON keys "from" and "to" as doubles.
 */
package ru.cynetro.igooods.filter2

import com.google.gson.annotations.SerializedName

data class PriceDTO(
    @SerializedName("from")
    val from: Double,
    @SerializedName("to")
    val to: Double
)
