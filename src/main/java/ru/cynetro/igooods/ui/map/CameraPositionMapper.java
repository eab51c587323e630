/*
 * Converts between the app's Coordinate and the map library's Point and CameraPosition.
 * toCameraPosition sets zoom 16 with azimuth and tilt 0, and toCoordinates keeps only the target,
 * dropping the other three values.
 */
package ru.cynetro.igooods.ui.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;

import ru.cynetro.igooods.address.Coordinate;

public final class CameraPositionMapper {
    public static final CameraPosition toCameraPosition(Coordinate receiver) {
        return new CameraPosition(toPoint(receiver), 16F, 0F, 0F);
    }

    public static final Coordinate toCoordinates(CameraPosition receiver) {
        return new Coordinate(receiver.getTarget().getLatitude(), receiver.getTarget().getLongitude());
    }

    public static final Point toPoint(Coordinate receiver) {
        return new Point(receiver.getLat(), receiver.getLng());
    }
}
