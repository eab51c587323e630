// Stand-in for io.flutter.embedding.android.FlutterFragment of the Flutter embedding (not served by
// Maven Central). No Flutter view is drawn: on attach the fragment takes the engine from
// provideFlutterEngine, and its view is the splash view from provideSplashScreen, if any.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    private FlutterEngine flutterEngine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        flutterEngine = provideFlutterEngine(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SplashScreen splashScreen = provideSplashScreen();
        return splashScreen == null ? null : splashScreen.createSplashView(inflater.getContext(), savedInstanceState);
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
}
