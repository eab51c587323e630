// Stand-in for com.yandex.mapkit.map.CameraListener of the Yandex MapKit SDK (not served by Maven
// Central): told of every camera move, with finished set once the move has ended.
package com.yandex.mapkit.map;

public interface CameraListener {
    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished);
}
