/*
 * Gson request body for filling in an order, with each property written under its @SerializedName
 * key. Renaming a Kotlin property leaves the JSON unchanged, but editing a key string changes what
 * the server receives.
 */
package ru.cynetro.igooods.order.fill

import com.google.gson.annotations.SerializedName

/**
 * The kind field defaults to "mobile" when a caller omits it, so only callers that need another
 * value pass it.
 */
data class OrderFillParams(
    @SerializedName("place") val address: OrderFillAddressParams?,
    @SerializedName("deliver_at") val deliveryTime: String,
    @SerializedName("deliver_end_date") val deliveryTimeEnd: String?,
    @SerializedName("early") val mayDeliverEarlier: Boolean?,
    @SerializedName("user") val user: OrderFillUserParams,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("change_from") val changeFrom: String?,
    @SerializedName("behavior") val behavior: String,
    @SerializedName("comment") val comment: String?,
    @SerializedName("last_modified") val lastModified: String,
    @SerializedName("kind") val kind: String = "mobile",
    @SerializedName("bank_card_id") val onlinePaymentCardId: Long?,
    @SerializedName("google_pay_token") val googlePayToken: String?
)
