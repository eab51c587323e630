/*
 * Splash screen for the Flutter activity: a 156 dp square frame with a background drawable and a
 * looping Lottie logo centered inside. It hands over to Flutter with no exit animation.
 */
package ru.cynetro.igooods.ui.flutter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.android.SplashScreen;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class SplashView implements SplashScreen {
    private final View createLogoView(Context context) {
        LottieAnimationView logoView = new LottieAnimationView(context);
        // A width of -2 is WRAP_CONTENT, the height is fixed at 15 dp, and gravity 17 is
        // Gravity.CENTER.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, ViewExtensionsKt.dpToPx(15));
        lp.gravity = 17;
        Unit unit = Unit.INSTANCE;
        logoView.setLayoutParams(lp);
        logoView.setAnimation("logo_dark.json");
        // Keeps playing until the splash view is removed.
        logoView.loop(true);
        logoView.playAnimation();
        return logoView;
    }

    @Override
    public void transitionToFlutter(Runnable onTransitionComplete) {
        Intrinsics.checkNotNullParameter(onTransitionComplete, "onTransitionComplete");
        // The callback runs at once, so the splash disappears without any transition.
        onTransitionComplete.run();
    }

    @Override
    public View createSplashView(Context context, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(context, "context");
        FrameLayout layout = new FrameLayout(context);
        // 156 dp in both directions; gravity 17 centers the frame in its parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewExtensionsKt.dpToPx(156),
                ViewExtensionsKt.dpToPx(156));
        lp.gravity = 17;
        Unit unit = Unit.INSTANCE;
        layout.setLayoutParams(lp);
        layout.setBackground(ContextCompat.getDrawable(context, R.drawable.splash_screen_background));
        layout.addView(createLogoView(context));
        layout.bringToFront();
        return layout;
    }
}
