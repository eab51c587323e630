// Stand-in for io.flutter.embedding.android.SplashScreen of the Flutter embedding (not served by
// Maven Central): the view shown until Flutter draws, and the hand-over to Flutter.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {
    View createSplashView(Context context, Bundle savedInstanceState);

    void transitionToFlutter(Runnable onTransitionComplete);
}
