/*
 * Wraps one promocode string, which Gson reads and writes under the same key.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class EnterPromocodeParams(
        @SerializedName("promocode")
        val promocode: String
)
