/*
 * Payment method and status strings read from JSON, plus a message that may be null.
 */
package ru.cynetro.igooods.data.dto.payment

import com.google.gson.annotations.SerializedName

data class PaymentStatusDataDTO(
        @SerializedName("method")
        val method: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("message")
        val message: String?
)
