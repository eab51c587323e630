/*
 * Immutable record holding one order's shop, time slot, services, prices, promo code, products,
 * weight and flags.
 */
package ru.cynetro.igooods.data.local.database.entity

/**
 * indexId defaults to zero when omitted, and data class equality compares every field, indexId
 * included.
 */
data class MiddleOrderEntity(
    val indexId: Long = 0,
    val id: Long,
    val shopId: Long,
    val timeSlot: TimeSlotDB?,
    val serviceInfo: List<ServiceInfoDB>,
    val lastModified: String?,
    val totalPrice: Double,
    val minimumPrice: Double,
    val promoCode: String?,
    val products: List<ProductDB>?,
    val weight: Int,
    val points: Int?,
    val zoneId: Long?,
    val isFirstOrder: Boolean?,
    val isConsistency: Boolean
)
