// Stand-in for com.yandex.mapkit.map.CameraUpdateReason of the Yandex MapKit SDK (not served by
// Maven Central): whether the user or the application moved the camera.
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
