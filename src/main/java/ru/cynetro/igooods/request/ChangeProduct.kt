/*
 * Describes one product change: an id, an amount and an operation string. The operation defaults
 * to set unless a caller passes another value.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class ChangeProduct(
        @SerializedName("product_id")
        val productId: Long,
        @SerializedName("amount")
        val amount: Int,
        @SerializedName("operation")
        val operation: String = "set"
)
