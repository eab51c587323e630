/*
 * Wraps one order together with the flag read from referral.
 */
package ru.cynetro.igooods.data.dto.order

import com.google.gson.annotations.SerializedName

data class OrderDataDTO(
    @SerializedName("order") val item: OrderDTO,
    @SerializedName("referral") val isReferral: Boolean
)
