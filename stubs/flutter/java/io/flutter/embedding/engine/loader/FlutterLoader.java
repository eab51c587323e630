// Stand-in for io.flutter.embedding.engine.loader.FlutterLoader of the Flutter embedding (not
// served by Maven Central). No Dart bundle is built here: the path names the assets folder where a
// bundle would be looked for, and nothing is loaded from it.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
