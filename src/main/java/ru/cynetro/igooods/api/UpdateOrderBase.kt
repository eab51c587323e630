/*
 * Gson reads the JSON key base into the nullable error string.
 */
package ru.cynetro.igooods.api

import com.google.gson.annotations.SerializedName

data class UpdateOrderBase(
    @SerializedName("base")
    val error: String?
)
