// Stand-in for io.flutter.embedding.android.FlutterActivity of the Flutter embedding (not served by
// Maven Central). No Flutter view is drawn: on create the activity takes the engine from
// provideFlutterEngine and shows the splash view from provideSplashScreen, if any.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        SplashScreen splashScreen = provideSplashScreen();
        if (splashScreen != null) {
            View splash = splashScreen.createSplashView(this, savedInstanceState);
            if (splash != null) {
                setContentView(splash);
            }
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    // Inherited member that IGFlutterActivity calls, under its obfuscated name, just before it
    // colours the status bar; the embedding's own window set-up. No Flutter view is drawn here,
    // so there is no window state of the engine's to set up.
    protected void N() {
    }
}
