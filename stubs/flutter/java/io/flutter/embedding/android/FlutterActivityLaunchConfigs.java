// Stand-in for io.flutter.embedding.android.FlutterActivityLaunchConfigs of the Flutter embedding
// (not served by Maven Central): the background modes a Flutter activity can be started with.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {
    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
