// Stand-in for io.flutter.embedding.engine.dart.DartExecutor of the Flutter embedding (not served
// by Maven Central): it keeps the entrypoint it was given and offers the binary messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public final class DartExecutor {
    private final DartEntrypoint entrypoint;
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    public DartExecutor(DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    /** The Dart bundle path and the name of the Dart function to run. */
    public static final class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
