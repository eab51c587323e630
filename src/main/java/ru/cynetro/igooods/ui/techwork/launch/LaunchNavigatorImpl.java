package ru.cynetro.igooods.ui.techwork.launch;

import android.app.Activity;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.ui.launch.LaunchActivity;

public final class LaunchNavigatorImpl implements LaunchNavigator {
    private final CurrentActivityProvider activityProvider;

    public LaunchNavigatorImpl(CurrentActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Does nothing when there is no current activity; otherwise starts the launch screen in a
     * fresh task.
     */
    @Override
    public void navigateToLaunch() {
        Activity activity = activityProvider.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(LaunchActivity.Companion.createIntent(activity));
        }
    }
}
