package ru.cynetro.igooods.testing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import ru.cynetro.igooods.preferences.PreferencesHelper;
import stubs.server.StubServer;

/**
 * Runs the app as Android would for a test: the server stand-in on a free port, the endpoint and
 * geocoder settings pointed at it, the manifest's launcher activity, and each activity the app
 * itself starts after it.
 */
public final class AppDriver {
    public final StubServer server = StubServer.start(0);
    public final Context context = RuntimeEnvironment.getApplication();
    public Activity current;

    public AppDriver() {
        new PreferencesHelper(context).setEndpoint(server.apiUrl());
        System.setProperty("igooods.remote_config.geocoder_base_url", server.geocoderUrl());
    }

    /** Stores a token of the stand-in's user, as a device that signed in earlier holds it. */
    public AppDriver signedInAs(long userId) {
        context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).edit()
                .putString("token", server.issueToken(userId))
                .putLong("user_id", userId)
                .putBoolean("is_authenticated", true)
                .commit();
        return this;
    }

    public Activity launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launch);
    }

    public Activity start(Intent intent) {
        try {
            current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return current;
    }

    /** Runs the main thread and follows started activities until the condition holds (or 10 s pass). */
    public Activity until(Predicate<Activity> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) {
                start(next);
                continue;
            }
            if (condition.test(current)) return current;
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached; on " + current + " showing " + texts());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Activity untilOn(Class<? extends Activity> screen) {
        return until(screen::isInstance);
    }

    public Activity untilShows(String text) {
        return until(a -> texts().contains(text));
    }

    public void click(int id) {
        View view = current.findViewById(id);
        if (view == null) throw new AssertionError("no view " + current.getResources().getResourceName(id));
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views shown on the current screen, in drawing order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first fragment of the type in the current activity, at any depth, or null. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return current instanceof FragmentActivity ? find(((FragmentActivity) current).getSupportFragmentManager(), type) : null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    public void stop() {
        server.stop();
    }
}
