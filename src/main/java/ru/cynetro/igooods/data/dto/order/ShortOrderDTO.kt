/*
 * Summary of one order as Gson reads it from JSON: id, status text, status date, total price,
 * short shop data and a short address.
 */
package ru.cynetro.igooods.data.dto.order

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.cynetro.igooods.data.dto.address2.ShortAddress
import ru.cynetro.igooods.data.dto.address2.TimeSlot
import ru.cynetro.igooods.shop.dto.ShortShopDTO

/**
 * The "delivery_date" key is read into a TimeSlot rather than a date, and address is nullable, so
 * it can be null when "place" is.
 */
data class ShortOrderDTO(
        @SerializedName("id")
        val id: Long,
        @SerializedName("status")
        val status: String,
        @SerializedName("delivery_date")
        val timeSlot: TimeSlot,
        @SerializedName("status_date")
        val statusDate: Date,
        @SerializedName("total_price")
        val totalPrice: Double,
        @SerializedName("shop")
        val shop: ShortShopDTO,
        @SerializedName("place")
        val address: ShortAddress?
)
