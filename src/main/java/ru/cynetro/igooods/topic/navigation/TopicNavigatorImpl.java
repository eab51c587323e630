/*
 * Closes the topic sheet by looking it up under the tag "TopicFragment" in the current activity's
 * support fragment manager and dismissing it. Nothing happens when there is no current activity,
 * no fragment with that tag, or the fragment found is not a CustomBottomSheetDialogFragment.
 */
package ru.cynetro.igooods.topic.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialogFragment;

public final class TopicNavigatorImpl implements TopicNavigator {
    private final CurrentActivityProvider activityRepository;

    public TopicNavigatorImpl(CurrentActivityProvider activityRepository) {
        this.activityRepository = activityRepository;
    }

    @Override
    public void dismissTopic() {
        FragmentActivity activity = this.activityRepository.getCurrentActivity();
        Fragment fragment = null;
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                // Only the activity-level manager is searched, so the sheet must have been shown
                // there with exactly this tag.
                fragment = manager.findFragmentByTag("TopicFragment");
            }
        }

        // instanceof is false for null, so a missing fragment falls through to the null check
        // below.
        CustomBottomSheetDialogFragment sheet = (fragment instanceof CustomBottomSheetDialogFragment) ? (CustomBottomSheetDialogFragment) fragment : null;
        if (sheet != null) {
            sheet.dismiss();
        }

    }
}
