package ru.cynetro.igooods.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ru.cynetro.igooods.preferences.PreferencesHelper;
import stubs.server.StubServer;

/**
 * The start command (README): the host's part only. It starts the server stand-in, points the
 * app's endpoint and geocoder settings at it, lets Robolectric create App from the manifest, starts
 * the manifest's launcher activity, follows each activity that the app itself starts, then prints
 * the texts shown on the screen it reached and writes that screen to target/start.png.
 * -Dstart.user=ID starts as that user of the stand-in (signed in on this device);
 * -Dstart.server=off points the endpoint at a closed port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        PreferencesHelper prefs = new PreferencesHelper(context);
        if ("off".equals(System.getProperty("start.server"))) {
            server.stop();
        }
        prefs.setEndpoint(server.apiUrl());
        System.setProperty("igooods.remote_config.geocoder_base_url", server.geocoderUrl());
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).edit()
                    .putString("token", server.issueToken(Long.parseLong(user)))
                    .putLong("user_id", Long.parseLong(user))
                    .commit();
        }

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity current = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("start: " + current.getClass().getSimpleName());
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 4000) {
            // The main looper's clock moves on as the wait goes, as a device's does.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("start: " + current.getClass().getSimpleName());
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }

        View root = current.getWindow().getDecorView();
        System.out.println("screen: " + current.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
