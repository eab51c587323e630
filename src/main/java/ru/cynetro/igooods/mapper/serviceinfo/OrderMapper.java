/*
 * Converts order DTOs from the data layer into the app's order models: full orders, middle orders,
 * made orders and short orders, singly or as lists. Nested parts go to other mappers for time
 * slots, service info, products, addresses, employees and shops. Status, payment type and decline
 * reason strings go through the enum mappers in this package. Most optional nested DTOs are
 * checked for null here, so a missing part becomes null and never reaches a nested mapper.
 * toMiddleOrder works the other way round: it narrows an already mapped Order and reads no DTO.
 */
package ru.cynetro.igooods.mapper.serviceinfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.data.dto.address2.AddressDTO;
import ru.cynetro.igooods.data.dto.address2.ShortAddress;
import ru.cynetro.igooods.data.dto.address2.TimeSlot;
import ru.cynetro.igooods.data.dto.employee.Employee;
import ru.cynetro.igooods.order.dto.ActiveOrdersDTO;
import ru.cynetro.igooods.order.dto.MadeOrderDTO;
import ru.cynetro.igooods.order.dto.MiddleOrderDTO;
import ru.cynetro.igooods.data.dto.order.OrderDTO;
import ru.cynetro.igooods.data.dto.order.ShortOrderDTO;
import ru.cynetro.igooods.data.dto.order.ShortOrdersDTO;
import ru.cynetro.igooods.product.dto.ProductDTO;
import ru.cynetro.igooods.shop.dto.ShopDTO;
import ru.cynetro.igooods.mapper.address.AddressMappingKt;
import ru.cynetro.igooods.mapper.address.ServiceInfoMappingKt;
import ru.cynetro.igooods.mapper.address.TimeSlotMappingKt;
import ru.cynetro.igooods.mapping.courier.CourierMapper;
import ru.cynetro.igooods.mapper.product.ProductMapper;
import ru.cynetro.igooods.mapper.place.ShopMapperKt;
import ru.cynetro.igooods.order.MadeOrder;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order.ShortOrder;

@SuppressWarnings("TooManyFunctions")
public final class OrderMapper {
    /**
     * Maps each active order in the response's item order, and an empty item list yields an empty
     * list. The list is presized to the item count when the items are a collection, and to 10
     * otherwise.
     */
    public static final List<Order> toDAO(ActiveOrdersDTO activeOrders) {
        Intrinsics.checkNotNullParameter(activeOrders, "<this>");
        Iterable<OrderDTO> items = activeOrders.getItems();
        ArrayList<Order> orders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (OrderDTO item : items) {
            orders.add(toDAO(item));
        }
        return orders;
    }


    /**
     * Every Order built here gets true as its last constructor argument, whatever the DTO holds.
     */
    public static final Order toDAO(OrderDTO order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        TimeSlot timeSlot;
        List<ProductDTO> missProducts;
        List<ProductDTO> products;
        AddressDTO address;
        Employee picker;
        Employee courier;
        ShopDTO shop;
        // Each optional nested part is read once into a local and mapped only when it is non-null,
        // but service info is passed to its mapper unguarded. A null or unknown status falls back
        // to PAID, a null or unknown payment type falls back to CASH, and an unrecognised decline
        // reason becomes null.
        return new Order(
                order.getId(),
                order.getShopId(),
                (timeSlot = order.getTimeSlot()) == null ? null : TimeSlotMappingKt.toDAO(timeSlot),
                ServiceInfoMappingKt.toDAO(order.getServiceInfo()),
                (missProducts = order.getMissProducts()) == null ? null : ProductMapper.toDAO(missProducts),
                order.getLastModified(),
                order.getTotalPrice(),
                order.getMinimumPrice(),
                order.getInvoice(),
                order.getPromoCode(),
                (products = order.getProducts()) == null ? null : ProductMapper.toDAO(products),
                order.getCurrency(),
                order.getWeight(),
                order.getCountProducts(),
                order.getPoints(),
                order.getCreateDate(),
                order.getStatusDate(),
                (address = order.getAddress()) == null ? null : AddressMappingKt.toDAO(address),
                OrderStatusMapper.stringToOrderStatus(order.getStatus()),
                PaymentTypeMapper.stringToPaymentType(order.getPaymentType()),
                (picker = order.getPicker()) == null ? null : CourierMapper.toDAO(picker),
                (courier = order.getCourier()) == null ? null : CourierMapper.toDAO(courier),
                order.getNeedEvaluation(),
                order.getComment(),
                order.getZoneId(),
                (shop = order.getShop()) == null ? null : ShopMapperKt.toDAO(shop),
                order.isFirstOrder(),
                DeclineReasonMapper.toDeclineReason(order.getPickerDecline()),
                true
        );
    }

    /**
     * Copies the fields a MiddleOrder needs from an already mapped Order and keeps its consistency
     * flag as it is. No nested value is mapped again: each getter result is passed straight on.
     */
    public static final MiddleOrder toMiddleOrder(Order order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        return new MiddleOrder(
                order.getId(),
                order.getShopId(),
                order.getTimeSlot(),
                order.getServiceInfo(),
                order.getLastModified(),
                order.getTotalPrice(),
                order.getMinimumPrice(),
                order.getPromoCode(),
                order.getProducts(),
                order.getWeight(),
                order.getPoints(),
                order.getZoneId(),
                order.isFirstOrder(),
                order.isConsistency()
        );
    }

    /**
     * Follows the full-order mapping for the smaller DTO. Time slot and products are checked for
     * null, service info is not, and the last argument is fixed to true instead of being read from
     * the DTO.
     */
    public static final MiddleOrder toDAO(MiddleOrderDTO order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        TimeSlot timeSlot;
        List<ProductDTO> products;
        return new MiddleOrder(
                order.getId(),
                order.getShopId(),
                (timeSlot = order.getTimeSlot()) == null ? null : TimeSlotMappingKt.toDAO(timeSlot),
                ServiceInfoMappingKt.toDAO(order.getServiceInfo()),
                order.getLastModified(),
                order.getTotalPrice(),
                order.getMinimumPrice(),
                order.getPromoCode(),
                (products = order.getProducts()) == null ? null : ProductMapper.toDAO(products),
                order.getWeight(),
                order.getPoints(),
                order.getZoneId(),
                order.isFirstOrder(),
                true
        );
    }

    /**
     * Keeps only the id, the first-order flag and the last-modified value.
     */
    public static final MadeOrder toDAO(MadeOrderDTO order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        return new MadeOrder(
                order.getId(),
                order.isFirstOrder(),
                order.getLastModified()
        );
    }

    /**
     * Uses the same presized loop as the active-order list and keeps the item order.
     */
    public static final List<ShortOrder> toDAO(ShortOrdersDTO shortOrders) {
        Intrinsics.checkNotNullParameter(shortOrders, "<this>");
        Iterable<ShortOrderDTO> items = shortOrders.getItems();
        ArrayList<ShortOrder> orders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (ShortOrderDTO item : items) {
            orders.add(toDAO(item));
        }
        return orders;
    }

    /**
     * Only the address is checked for null. Time slot and shop go to their mappers exactly as the
     * DTO returns them, and a null or unknown status string falls back to PAID.
     */
    public static final ShortOrder toDAO(ShortOrderDTO order) {
        Intrinsics.checkNotNullParameter(order, "<this>");
        ShortAddress address;
        return new ShortOrder(
                order.getId(),
                OrderStatusMapper.stringToOrderStatus(order.getStatus()),
                TimeSlotMappingKt.toDAO(order.getTimeSlot()),
                order.getStatusDate(),
                order.getTotalPrice(),
                ShopMapperKt.toDAO(order.getShop()),
                (address = order.getAddress()) == null ? null : AddressMappingKt.toDAO(address)
        );
    }
}
