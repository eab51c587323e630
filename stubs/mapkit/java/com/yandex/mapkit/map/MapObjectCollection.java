// Stand-in for com.yandex.mapkit.map.MapObjectCollection of the Yandex MapKit SDK (not served by
// Maven Central): the placemarks put on the map.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection {
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();

    public PlacemarkMapObject addPlacemark(Point point) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemarks.add(placemark);
        return placemark;
    }

    public void clear() {
        placemarks.clear();
    }
}
