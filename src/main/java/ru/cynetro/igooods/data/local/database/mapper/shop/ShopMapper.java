/*
 * Converts shops between the stored form (ShopEntity with its nested DB records) and the Shop
 * model, with one static function for each direction. Both functions copy the plain fields as they
 * are and rebuild logo, coordinate, delivery zone and payment types from their counterparts. A
 * missing logo, delivery zone or time slot stays null. Service-info type and time-slot status are
 * kept as strings in storage and turned into their typed values through ZoneServiceInfoMapperKt
 * and TimeSlotStatusKt.
 */
package ru.cynetro.igooods.data.local.database.mapper.shop;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.local.database.entity.ServiceInfoDB;
import ru.cynetro.igooods.data.local.database.entity.TimeSlotDB;
import ru.cynetro.igooods.data.local.database.entities.CoordinateDB;
import ru.cynetro.igooods.data.local.database.entities.DeliveryZoneDB;
import ru.cynetro.igooods.data.local.database.entity2.LogoEntity;
import ru.cynetro.igooods.data.local.database.entity2.PaymentTypesEntity;
import ru.cynetro.igooods.data.local.database.entity2.ShopEntity;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.mapper.place.ZoneServiceInfoMapperKt;
import ru.cynetro.igooods.mapper.address.TimeSlotStatusKt;
import ru.cynetro.igooods.model.delivery.DeliveryZone;
import ru.cynetro.igooods.model.delivery.Logo;
import ru.cynetro.igooods.model.delivery.PaymentTypes;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.model.delivery.ZoneServiceInfo;

public final class ShopMapper {
    /**
     * Reads a stored shop into the model, passing the entity's id as the Shop's first value.
     * Coordinate, payment types and, when a zone is present, its service info are read without
     * null checks, so the entity must have them set.
     */
    public static final Shop toShop(ShopEntity shopEntity) {
        Intrinsics.checkNotNullParameter(shopEntity, "<this>");
        long partnerId = shopEntity.getId();
        String name = shopEntity.getName();
        String group = shopEntity.getGroup();
        String groupEn = shopEntity.getGroupEn();
        String headerColor = shopEntity.getHeaderColor();
        String shortAddress = shopEntity.getShortAddress();
        Logo logo = null;
        LogoEntity logoEntity = shopEntity.getLogo();
        if (logoEntity != null) {
            // All four logo values are passed by position in the order rounded, plain, arrow,
            // square, and toShopEntity uses the same order. Swapping two of them in either place
            // would exchange their values with no error.
            logo = new Logo(logoEntity.getRoundedLogo(), logoEntity.getLogo(), logoEntity.getArrowLogo(), logoEntity.getSquareLogo());
        }
        Coordinate coordinate = new Coordinate(shopEntity.getCoordinate().getLat(), shopEntity.getCoordinate().getLng());
        DeliveryZoneDB deliveryZoneDB = shopEntity.getDeliveryZone();
        DeliveryZone deliveryZone = null;
        if (deliveryZoneDB != null) {
            long zoneId = deliveryZoneDB.getId();
            ServiceInfoDB serviceInfo = deliveryZoneDB.getServiceInfo();
            ZoneServiceInfo zoneServiceInfo = new ZoneServiceInfo(ZoneServiceInfoMapperKt.stringToZoneServiceInfoType(serviceInfo.getType()), serviceInfo.getName(), serviceInfo.getDescription(), serviceInfo.getPrice(), serviceInfo.getOldPrice());
            TimeSlotDB timeSlot = deliveryZoneDB.getTimeSlot();
            // The fourth TimeSlot argument is fixed to false here, and toShopEntity builds
            // TimeSlotDB from only three values. An asap flag that was set before saving therefore
            // comes back as false.
            deliveryZone = new DeliveryZone(zoneId, zoneServiceInfo, timeSlot == null ? null : new TimeSlot(timeSlot.getDate(), timeSlot.getEndDate(), TimeSlotStatusKt.stringToTimeSlotStatus(timeSlot.getStatus()), false));
        }
        PaymentTypes paymentTypes = new PaymentTypes(shopEntity.getPaymentTypes().getCash(), shopEntity.getPaymentTypes().getOnline(), shopEntity.getPaymentTypes().getCard(), shopEntity.getPaymentTypes().getGooglePay());
        return new Shop(partnerId, name, group, groupEn, headerColor, shortAddress, logo, coordinate, deliveryZone, paymentTypes);
    }

    /**
     * Writes a Shop into its stored form. It mirrors toShop field for field, except for the time
     * slot's asap value, which is not given to TimeSlotDB.
     */
    public static final ShopEntity toShopEntity(Shop shop) {
        Intrinsics.checkNotNullParameter(shop, "<this>");
        long id = shop.getId();
        String name = shop.getName();
        String group = shop.getGroup();
        String groupEn = shop.getGroupEn();
        String headerColor = shop.getHeaderColor();
        String shortAddress = shop.getShortAddress();
        Logo logo = shop.getLogo();
        LogoEntity logoEntity = null;
        if (logo != null) {
            logoEntity = new LogoEntity(logo.getRoundedLogo(), logo.getLogo(), logo.getArrowLogo(), logo.getSquareLogo());
        }
        CoordinateDB coordinateDB = new CoordinateDB(shop.getCoordinate().getLat(), shop.getCoordinate().getLng());
        DeliveryZone deliveryZone = shop.getDeliveryZone();
        DeliveryZoneDB deliveryZoneDB = null;
        if (deliveryZone != null) {
            long zoneId = deliveryZone.getId();
            ZoneServiceInfo serviceInfo = deliveryZone.getServiceInfo();
            ServiceInfoDB serviceInfoDB = new ServiceInfoDB(ZoneServiceInfoMapperKt.zoneServiceInfoTypeToString(serviceInfo.getType()), serviceInfo.getName(), serviceInfo.getDescription(), serviceInfo.getPrice(), serviceInfo.getOldPrice());
            TimeSlot timeSlot = deliveryZone.getTimeSlot();
            deliveryZoneDB = new DeliveryZoneDB(zoneId, serviceInfoDB, timeSlot == null ? null : new TimeSlotDB(timeSlot.getDate(), timeSlot.getEndDate(), TimeSlotStatusKt.timeSlotStatusToString(timeSlot.getStatus())));
        }
        PaymentTypes paymentTypes = shop.getPaymentTypes();
        // Payment types are required here. A shop without them fails at this check instead of
        // producing an entity with a null PaymentTypesEntity.
        Intrinsics.checkNotNull(paymentTypes);
        // The shop id goes in the second position. The first position is always 0L here, whatever
        // the shop.
        return new ShopEntity(0L, id, name, group, groupEn, headerColor, shortAddress, logoEntity, coordinateDB, deliveryZoneDB, new PaymentTypesEntity(paymentTypes.getCash(), paymentTypes.getOnline(), paymentTypes.getCard(), paymentTypes.getGooglePay()));
    }
}
