/*
 * Maps a zone's ServiceInfo DTO to a ZoneServiceInfo. The type string becomes a FulfillmentType,
 * and the name, description and nullable prices are copied unchanged.
 */
package ru.cynetro.igooods.mapper.place;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.dto.address2.ServiceInfo;
import ru.cynetro.igooods.model.delivery.FulfillmentType;
import ru.cynetro.igooods.model.delivery.ZoneServiceInfo;

public final class ZoneMapperKt {
   public static final ZoneServiceInfo toZoneDAO(ServiceInfo $this$toZoneDAO) {
      Intrinsics.checkNotNullParameter($this$toZoneDAO, "<this>");
      // Any type string other than exactly "delivery", including null, becomes a null type rather
      // than an error.
      FulfillmentType type = ZoneServiceInfoMapperKt.stringToZoneServiceInfoType($this$toZoneDAO.getType());
      String name = $this$toZoneDAO.getName();
      String description = $this$toZoneDAO.getDescription();
      Double price = $this$toZoneDAO.getPrice();
      Double oldPrice = $this$toZoneDAO.getOldPrice();
      return new ZoneServiceInfo(type, name, description, price, oldPrice);
   }
}
