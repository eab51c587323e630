/*
 * Wraps the list of ChangeProduct items sent to update an order.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class UpdateOrderRequest(
    @SerializedName("items")
    val items: List<ChangeProduct>
)
