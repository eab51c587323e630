/*
 * Tracks the most recently resumed AppCompatActivity through lifecycle callbacks registered on the
 * Application in the constructor, so activities resumed before construction are not seen. The
 * activity is held by a weak reference, so getCurrentActivity returns null before the first resume
 * or after the activity is garbage collected. The foreground flag is separate state that changes
 * only through setInForeground and is not tied to the lifecycle callbacks.
 */
package ru.cynetro.igooods.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public final class CurrentActivityProviderImpl implements CurrentActivityProvider {

    /**
     * Starts empty so getCurrentActivity returns null instead of failing before any activity
     * resumes.
     */
    private WeakReference<AppCompatActivity> activityRef = new WeakReference<>(null);
    private boolean inForeground;

    public CurrentActivityProviderImpl(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Other activity types are ignored, so the previous reference stays in place.
                if (activity instanceof AppCompatActivity) {
                    activityRef = new WeakReference<>((AppCompatActivity) activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return activityRef.get();
    }

    @Override
    public void setInForeground(boolean value) {
        inForeground = value;
    }

    @Override
    public boolean isInForeground() {
        return inForeground;
    }
}
