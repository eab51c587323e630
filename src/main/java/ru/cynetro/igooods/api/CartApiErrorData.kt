/*
 * Gson maps error detail JSON into this class; every field is nullable, so a key missing from the
 * JSON leaves that field null.
 */
package ru.cynetro.igooods.api

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.TimeSlot

/**
 * Kotlin names differ from JSON keys, for example wait feeds secondsToWaitTillSendSms.
 */
data class CartApiErrorData(
    @SerializedName("nearest_delivery_date")
    val nearestDeliveryDate: TimeSlot?,
    @SerializedName("need_confirmation")
    val needConfirmationPhone: Boolean?,
    @SerializedName("need_update_cart")
    val needUpdateCart: Boolean?,
    @SerializedName("wait")
    val secondsToWaitTillSendSms: Int?,
    @SerializedName("link")
    val paymentLink: String?

)
