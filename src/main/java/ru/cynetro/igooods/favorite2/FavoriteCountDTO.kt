/*
 * Gson-mapped pair of integer counts read from the JSON keys "marked" and "paid".
 */
package ru.cynetro.igooods.favorite2

import com.google.gson.annotations.SerializedName

data class FavoriteCountDTO(
    @SerializedName("marked")
    val marked: Int,
    @SerializedName("paid")
    val paid: Int
)
