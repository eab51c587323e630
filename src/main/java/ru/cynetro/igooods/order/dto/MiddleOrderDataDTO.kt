/*
 * Wraps a MiddleOrderDTO from key order with a non-null referral flag.
 */
package ru.cynetro.igooods.order.dto

import com.google.gson.annotations.SerializedName

data class MiddleOrderDataDTO(
    @SerializedName("order")
    val item: MiddleOrderDTO,
    @SerializedName("referral")
    val isReferral: Boolean
)
