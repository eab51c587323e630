/*
 * Holds an order's total price and integer weight, with no parcel support.
 */
package ru.cynetro.igooods.order

data class TotalInfo(
    val orderPrice: Double, val orderWeight: Int
)
