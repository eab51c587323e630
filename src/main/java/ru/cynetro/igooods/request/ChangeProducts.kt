/*
 * Wraps a list of ChangeProduct entries under the single key products.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class ChangeProducts(
        @SerializedName("products")
        val products: List<ChangeProduct>
)
