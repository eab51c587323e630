// Stand-in for io.flutter.embedding.engine.FlutterEngine of the Flutter embedding (not served by
// Maven Central). No Dart VM runs: the engine holds the DartExecutor whose binary messenger carries
// method calls between the native channel handlers and whoever plays the Dart side (a test).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public final class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor;
    private final NavigationChannel navigationChannel;

    public FlutterEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        this.context = context;
        this.dartExecutor = new DartExecutor(entrypoint);
        this.navigationChannel = new NavigationChannel(dartExecutor.getBinaryMessenger());
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }
}
