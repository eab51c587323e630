package ru.cynetro.igooods.mapper.address;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.dao.address.Coordinate;

/**
 * Latitude comes first in both constructors; the model's lat/lng correspond to the DTO's
 * latitude/longitude.
 */
public final class CoordinateMappingKt {
    public static final Coordinate toDAO(ru.cynetro.igooods.data.dto.address.Coordinate coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "<this>");
        return new Coordinate(coordinate.getLatitude(), coordinate.getLongitude());
    }

    public static final ru.cynetro.igooods.data.dto.address.Coordinate toDTO(Coordinate coordinate) {
        Intrinsics.checkNotNullParameter(coordinate, "<this>");
        return new ru.cynetro.igooods.data.dto.address.Coordinate(coordinate.getLat(), coordinate.getLng());
    }
}
