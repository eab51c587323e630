/*
 * Pairs a payment type with an optional card that defaults to null.
 */
package ru.cynetro.igooods.model.payment

import ru.cynetro.igooods.card.Card

data class PaymentTypeWrapper(
    val paymentType: PaymentType,
    val card: Card? = null
)
