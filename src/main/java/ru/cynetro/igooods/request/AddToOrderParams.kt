/*
 * Pairs a product id with an integer amount, which Gson maps to product_id and amount.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class AddToOrderParams(
        @SerializedName("product_id")
        val productId: Long,
        @SerializedName("amount")
        val amount: Int
)
