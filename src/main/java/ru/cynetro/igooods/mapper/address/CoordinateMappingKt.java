/*
 * Converts a coordinate between the transfer object, whose parts are named latitude and longitude,
 * and the model, whose parts are named lat and lng. Both directions reject a null receiver and
 * copy the two values latitude first.
 */
package ru.cynetro.igooods.mapper.address;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.Coordinate;

public final class CoordinateMappingKt {
    public static final Coordinate toDAO(ru.cynetro.igooods.data.dto.address2.CoordinateDTO coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "<this>");
        return new Coordinate(coordinate.getLatitude(), coordinate.getLongitude());
    }

    public static final ru.cynetro.igooods.data.dto.address2.CoordinateDTO toDTO(Coordinate coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "<this>");
        return new ru.cynetro.igooods.data.dto.address2.CoordinateDTO(coordinate.getLat(), coordinate.getLng());
    }
}
