/*
 * Opens the Flutter "/intro" route, without extras, from whichever activity
 * CurrentActivityProvider reports as current.
 */
package ru.cynetro.igooods.ui.debug;

import android.app.Activity;
import android.content.Intent;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;

public final class DebugIntroNavigator {

    public final void openIntro(CurrentActivityProvider activityRepository) {
        Activity activity = activityRepository.getCurrentActivity();
        // With no current activity, the request is silently dropped.
        if (activity != null) {
            Intent intent = IGFlutterActivity.Companion.createIntent(activity, "/intro", null, null);
            activity.startActivity(intent);
        }
    }
}
