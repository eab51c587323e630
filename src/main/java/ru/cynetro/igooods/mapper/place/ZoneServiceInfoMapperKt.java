/*
 * Converts between the service-type string and FulfillmentType in both directions. Only "delivery"
 * and DELIVERY are recognised, and everything else maps to null.
 */
package ru.cynetro.igooods.mapper.place;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.model.delivery.FulfillmentType;

public final class ZoneServiceInfoMapperKt {
   private static final String DELIVERY = "delivery";

   public static final FulfillmentType stringToZoneServiceInfoType(String $this$stringToZoneServiceInfoType) {
      FulfillmentType type;
      // The comparison is null-safe and case-sensitive, so a null receiver or "Delivery" returns
      // null.
      if (Intrinsics.areEqual($this$stringToZoneServiceInfoType, "delivery")) {
         type = FulfillmentType.DELIVERY;
      } else {
         type = null;
      }

      return type;
   }

   public static final String zoneServiceInfoTypeToString(FulfillmentType $this$zoneServiceInfoTypeToString) {
      String value;
      // A null type returns null here before reaching the switch, which would throw on a null
      // enum.
      if ($this$zoneServiceInfoTypeToString == null) {
         value = null;
      } else {
         switch ($this$zoneServiceInfoTypeToString) {
            case DELIVERY:
               value = "delivery";
               break;
            default:
               value = null;
         }
      }

      return value;
   }
}
