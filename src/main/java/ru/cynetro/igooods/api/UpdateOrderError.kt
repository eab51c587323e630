/*
 * Nests an UpdateOrderBase under the JSON key error, giving error.base.
 */
package ru.cynetro.igooods.api

import com.google.gson.annotations.SerializedName

data class UpdateOrderError(
    @SerializedName("error")
    val error: UpdateOrderBase?
)
