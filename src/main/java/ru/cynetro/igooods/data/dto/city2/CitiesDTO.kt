/*
 * Wraps the cities sent under the JSON key list.
 */
package ru.cynetro.igooods.data.dto.city2

import com.google.gson.annotations.SerializedName

data class CitiesDTO (
    @SerializedName("list")
    val cities: List<CityDTO>
)
