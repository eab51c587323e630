/*
 * Translates order statuses between the OrderStatus enum and their transport strings, using one
 * shared table of string constants for both directions. Writing covers the listed constants and
 * throws on any other value. Reading never throws and falls back to PAID.
 */
package ru.cynetro.igooods.mapper.serviceinfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.OrderStatus;

public final class OrderStatusMapper {

    /**
     * Any enum constant not listed here reaches the default branch and throws
     * NoWhenBranchMatchedException, so a new status needs its own case.
     */
    public static final String orderStatusToString(OrderStatus status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        switch (status) {
            case CREATED:
                return STATUS_CREATED;
            case FILLED:
                return STATUS_FILLED;
            case PACKING:
                return STATUS_PACKING;
            case PACKED:
                return STATUS_PACKED;
            case DELIVERING:
                return STATUS_DELIVERING;
            case DECLINED:
                return STATUS_DECLINED;
            case DECLINED_BY_USER:
                return STATUS_DECLINED_BY_USER;
            case PARTIALLY_RETURNED:
                return STATUS_PARTIALLY_RETURNED;
            case PAID:
                return STATUS_PAID;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null string and any string outside the table both reach the final return, so "cancelled"
     * and null both come back as PAID. Matching is exact and case-sensitive.
     */
    public static final OrderStatus stringToOrderStatus(String status) {
        if (status != null) {
            switch (status) {
                case STATUS_CREATED:
                    return OrderStatus.CREATED;
                case STATUS_FILLED:
                    return OrderStatus.FILLED;
                case STATUS_PACKING:
                    return OrderStatus.PACKING;
                case STATUS_PACKED:
                    return OrderStatus.PACKED;
                case STATUS_DELIVERING:
                    return OrderStatus.DELIVERING;
                case STATUS_DECLINED:
                    return OrderStatus.DECLINED;
                case STATUS_DECLINED_BY_USER:
                    return OrderStatus.DECLINED_BY_USER;
                case STATUS_PARTIALLY_RETURNED:
                    return OrderStatus.PARTIALLY_RETURNED;
                case STATUS_PAID:
                    return OrderStatus.PAID;
                default:
                    break;
            }
        }
        return OrderStatus.PAID;
    }

    private static final String STATUS_CREATED = "created";
    private static final String STATUS_DECLINED = "declined";
    private static final String STATUS_DECLINED_BY_USER = "declined_by_user";
    private static final String STATUS_DELIVERING = "delivering";
    private static final String STATUS_FILLED = "filled";
    private static final String STATUS_PACKED = "packed";
    private static final String STATUS_PACKING = "packing";
    private static final String STATUS_PAID = "paid";
    /**
     * PARTIALLY_RETURNED is sent as "returned", so the string and the enum name differ here. Both
     * directions use this same constant.
     */
    private static final String STATUS_PARTIALLY_RETURNED = "returned";

}
