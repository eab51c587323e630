// Stand-in for io.flutter.embedding.engine.FlutterEngineGroup of the Flutter embedding (not served
// by Maven Central): it makes a FlutterEngine for each entrypoint asked for and runs no Dart code.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterEngineGroup {
    private final Context context;

    public FlutterEngineGroup(Context context) {
        this.context = context;
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        return new FlutterEngine(context, entrypoint);
    }
}
