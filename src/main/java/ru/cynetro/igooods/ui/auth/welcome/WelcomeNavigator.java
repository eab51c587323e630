/*
 * Starts the map screen or the auth container screen from whichever activity the provider reports
 * as current. The map is always opened with the DEFAULT profile kind.
 */
package ru.cynetro.igooods.ui.auth.welcome;

import android.app.Activity;

import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.ui.auth.container.AuthContainerActivity;
import ru.cynetro.igooods.ui.map.MapActivity;

public final class WelcomeNavigator {
  private final CurrentActivityProvider activityRepository;

  public WelcomeNavigator(CurrentActivityProvider activityRepository) {
    this.activityRepository = activityRepository;
  }

  public final void openMap() {
    Activity activity = activityRepository.getCurrentActivity();
    // With no current activity the request is dropped silently; nothing is queued or retried.
    if (activity != null) {
      activity.startActivity(
          MapActivity.Companion.createIntent(activity, ProfileKind.DEFAULT));
    }
  }

  public final void openAuthContainer() {
    Activity activity = activityRepository.getCurrentActivity();
    if (activity != null) {
      activity.startActivity(AuthContainerActivity.Companion.createIntent(activity));
    }
  }
}
