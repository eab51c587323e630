/*
 * Pairs a mapped order with its referral flag, passing the order item to the matching OrderMapper
 * overload for middle or full orders. A null item is not checked here and fails OrderMapper's own
 * parameter check.
 */
package ru.cynetro.igooods.mapper.serviceinfo;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.dto.MiddleOrderDataDTO;
import ru.cynetro.igooods.data.dto.order.OrderDataDTO;
import ru.cynetro.igooods.order.MiddleOrderData;
import ru.cynetro.igooods.order.OrderData;

public final class ReferralMapper {

    public static final MiddleOrderData toDAO(MiddleOrderDataDTO orderData) {
        Intrinsics.checkNotNullParameter(orderData, "<this>");
        return new MiddleOrderData(OrderMapper.toDAO(orderData.getItem()), orderData.isReferral());
    }

    public static final OrderData toDAO(OrderDataDTO orderData) {
        Intrinsics.checkNotNullParameter(orderData, "<this>");
        return new OrderData(OrderMapper.toDAO(orderData.getItem()), orderData.isReferral());
    }

}
