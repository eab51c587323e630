/*
 * Navigates away from the shop selection screen by starting activities from whichever activity
 * CurrentActivityProvider reports as current. openMap first dismisses the bottom sheet tagged
 * "SelectShopFragment" if it is showing, then starts MapActivity with ProfileKind.DEFAULT.
 * openHome starts HomeActivity. When no current activity is reported, both methods do nothing, and
 * neither one finishes the current activity.
 */
package ru.cynetro.igooods.screens.selectshop.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.map.MapActivity;
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialogFragment;

public final class SelectShopNavigatorImpl implements SelectShopNavigator {
    private final CurrentActivityProvider activityRepository;

    public SelectShopNavigatorImpl(CurrentActivityProvider activityRepository) {
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        this.activityRepository = activityRepository;
    }

    @Override
    public void openMap() {
        // Any missing link in the activity, fragment manager or tagged fragment chain yields null;
        // the dismiss step is then skipped and the map can still open.
        FragmentActivity currentActivity = activityRepository.getCurrentActivity();
        FragmentManager fragmentManager = currentActivity == null ? null : currentActivity.getSupportFragmentManager();
        Fragment findFragmentByTag = fragmentManager == null ? null : fragmentManager.findFragmentByTag("SelectShopFragment");
        // A fragment under that tag that is not a CustomBottomSheetDialogFragment is left in
        // place.
        CustomBottomSheetDialogFragment dialogFragment = findFragmentByTag instanceof CustomBottomSheetDialogFragment ? (CustomBottomSheetDialogFragment) findFragmentByTag : null;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // The current activity is read again rather than reused from above; if it is null here, no
        // map screen opens.
        Activity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(MapActivity.Companion.createIntent(activity, ProfileKind.DEFAULT));
        }
    }

    @Override
    public void openHome() {
        Activity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(HomeActivity.Companion.createIntent(activity));
        }
    }
}
