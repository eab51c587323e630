/*
 * Sends the number of points to spend as a Gson request body.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class SpendPointsParams(
    @SerializedName("points")
    val points: Int
)
