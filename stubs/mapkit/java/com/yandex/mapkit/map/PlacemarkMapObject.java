// Stand-in for com.yandex.mapkit.map.PlacemarkMapObject of the Yandex MapKit SDK (not served by
// Maven Central): one pin at a point.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public class PlacemarkMapObject {
    private Point geometry;

    PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }
}
