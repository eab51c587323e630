/*
 * Opens the Flutter "/sets_list" route from the current activity, passing the shop's id as the
 * shopId extra.
 */
package ru.cynetro.igooods.ui.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;

public final class DebugSetsListNavigator {

    public final void openSetsList(CurrentActivityProvider activityRepository, Shop shop) {
        // The bundle is built even without a current activity. A null shop yields a shopId entry
        // whose value is null, not a missing key.
        Bundle extras = BundleKt.bundleOf(new kotlin.Pair<>("shopId", shop == null ? null : shop.getId()));
        Activity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            Intent intent = IGFlutterActivity.Companion.createIntent(activity, "/sets_list", extras, null);
            activity.startActivity(intent);
        }
    }
}
