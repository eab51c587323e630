/*
 * Each function forwards its receiver unchanged to a static OrderMapper or ReferralMapper method
 * picked by the receiver's type, and returns that method's result.
 */
package ru.cynetro.igooods.model.mapper.order

import ru.cynetro.igooods.data.dto.order.OrderDTO
import ru.cynetro.igooods.mapper.serviceinfo.OrderMapper
import ru.cynetro.igooods.mapper.serviceinfo.ReferralMapper
import ru.cynetro.igooods.order.MadeOrder
import ru.cynetro.igooods.order.MiddleOrder
import ru.cynetro.igooods.order.MiddleOrderData
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.order.dto.MadeOrderDTO
import ru.cynetro.igooods.order.dto.MiddleOrderDTO
import ru.cynetro.igooods.order.dto.MiddleOrderDataDTO

// Extension forms of the order mappers in mapper.serviceinfo, for Kotlin callers.

fun OrderDTO.toDAO(): Order = OrderMapper.toDAO(this)

/**
 * Resolves to the MiddleOrderDTO overload; the three OrderMapper.toDAO calls differ only by
 * argument type.
 */
fun MiddleOrderDTO.toDAO(): MiddleOrder = OrderMapper.toDAO(this)

fun MadeOrderDTO.toDAO(): MadeOrder = OrderMapper.toDAO(this)

/**
 * The only mapping here that goes through ReferralMapper.
 */
fun MiddleOrderDataDTO.toDAO(): MiddleOrderData = ReferralMapper.toDAO(this)

/**
 * Maps domain to domain: an Order becomes a MiddleOrder without any DTO in between.
 */
fun Order.toMiddleOrder(): MiddleOrder = OrderMapper.toMiddleOrder(this)
