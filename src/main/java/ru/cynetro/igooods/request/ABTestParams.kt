/*
 * Carries a nullable city id, which Gson reads and writes under the key city_id.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class ABTestParams(
        @SerializedName("city_id")
        val cityId: Long?
)
