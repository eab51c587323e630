// Stand-in for com.yandex.mapkit.MapKit of the Yandex MapKit SDK (not served by Maven Central):
// the SDK instance that the host starts and stops with its visible screen.
package com.yandex.mapkit;

public class MapKit {
    MapKit() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
