// Stand-in for io.flutter.Log of the Flutter embedding (not served by Maven Central): passes the
// message to android.util.Log.
package io.flutter;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
