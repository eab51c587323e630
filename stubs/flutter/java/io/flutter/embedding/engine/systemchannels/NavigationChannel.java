// Stand-in for io.flutter.embedding.engine.systemchannels.NavigationChannel of the Flutter
// embedding (not served by Maven Central): popRoute sends the call toward the Dart side on the
// "flutter/navigation" channel, where the messenger keeps it for whoever plays that side.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

public final class NavigationChannel {
    public static final String CHANNEL = "flutter/navigation";
    private final BinaryMessenger messenger;

    public NavigationChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void popRoute() {
        messenger.sendToDart(CHANNEL, new MethodCall("popRoute", null));
    }
}
