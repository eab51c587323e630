/*
 * Holds four non-null payment flags, and any number of them may be true at once.
 */
package ru.cynetro.igooods.data.local.database.entity2

data class PaymentTypesEntity(
        val cash: Boolean,
        val online: Boolean,
        val card: Boolean,
        val googlePay: Boolean
)
