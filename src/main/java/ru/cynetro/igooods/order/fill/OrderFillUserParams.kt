/*
 * Name and phone of the customer, nested under the order's "user" key.
 */
package ru.cynetro.igooods.order.fill

import com.google.gson.annotations.SerializedName

data class OrderFillUserParams(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String
)
