/*
 * Builds the model DeliveryZone from its transfer object. The id is copied, the service info goes
 * through ZoneMapperKt.toZoneDAO, and the time slot goes through TimeSlotMappingKt.
 */
package ru.cynetro.igooods.mapper.address;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.model.delivery.DeliveryZone;
import ru.cynetro.igooods.data.dto.address2.TimeSlot;
import ru.cynetro.igooods.mapper.place.ZoneMapperKt;

public final class ServiceMappingKt {
    public static final DeliveryZone toDAO(final ru.cynetro.igooods.data.dto.address2.DeliveryZone deliveryZone) {
        Intrinsics.checkNotNullParameter(deliveryZone, "<this>");
        TimeSlot timeSlot;
        // The time slot is optional. A null slot stays null instead of reaching
        // TimeSlotMappingKt.toDAO, whose not-null check would reject it.
        return new DeliveryZone(deliveryZone.getId(), ZoneMapperKt.toZoneDAO(deliveryZone.getServiceInfo()), ((timeSlot = deliveryZone.getTimeSlot()) == null) ? null : TimeSlotMappingKt.toDAO(timeSlot));
    }
}
