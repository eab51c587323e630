/*
 * Carries the new delivery time as a Date, which Gson maps to the key deliver_at.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChangeOrderDeliveryTimeParams(
        @SerializedName("deliver_at")
        val newDeliveryTime : Date
)
