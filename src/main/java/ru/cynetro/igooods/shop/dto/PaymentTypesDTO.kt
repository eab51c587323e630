/*
 * Gson reads which payment methods a shop accepts; only google_pay is nullable, so its absence
 * stays distinct from false.
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName

data class PaymentTypesDTO(
    @SerializedName("cash")
    val cash: Boolean,

    @SerializedName("online")
    val online: Boolean,

    @SerializedName("card")
    val card: Boolean,

    @SerializedName("google_pay")
    val googlePay: Boolean?
)
