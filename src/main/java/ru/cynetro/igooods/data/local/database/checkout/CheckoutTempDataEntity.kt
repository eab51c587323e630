/*
 * Holds checkout input in one data class: order comment, early delivery and agreement flags,
 * change, plus phone and saved card fields, which default to null.
 */
package ru.cynetro.igooods.data.local.database.checkout

data class CheckoutTempDataEntity(
    val indexId: Long = 0,
    val orderId: Long?,
    val orderComment: String?,
    val isEarlyDelivery: Boolean,
    val isAgreeServiceAgreement: Boolean,
    val shortChange: String?,
    val phoneDestination: String? = null,
    val onlinePaymentCardId: Long? = null,
    val onlinePaymentCardBrand: String? = null,
    val onlinePaymentCardPan: String? = null,
)
