/*
 * Implements MapNavigator on top of whatever activity the provider reports as current. Each method
 * fetches that activity and does nothing when there is none. Shop selection is shown through the
 * activity's support fragment manager in MAP mode. Out-of-delivery requests and address editing
 * start activities from intents built for the given address.
 */
package ru.cynetro.igooods.ui.map.navigation;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.selectshop.SelectShopFragment;
import ru.cynetro.igooods.selectshop.ShopViewMode;
import ru.cynetro.igooods.ui.deliveryoutofarea.DeliveryOutOfAreaRequestActivity;
import ru.cynetro.igooods.ui.editaddress.EditAddressActivity;

public final class ActivityMapNavigator implements MapNavigator {
    private final CurrentActivityProvider activityHolder;

    public ActivityMapNavigator(CurrentActivityProvider activityRepository) {
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");

        activityHolder = activityRepository;
    }

    @Override
    public void openSelectShop(Address address) {
        // Typed as FragmentActivity so that the support fragment manager is reachable.
        FragmentActivity fragmentActivity = activityHolder.getCurrentActivity();

        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Creates the fragment for the address and shows it under the tag
                // "SelectShopFragment".
                SelectShopFragment.Companion.create(ShopViewMode.MAP, address).show(fragmentManager, "SelectShopFragment");
            }
        }
    }

    @Override
    public void openDeliveryOutOfArea(Address address) {
        Activity activity = activityHolder.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(DeliveryOutOfAreaRequestActivity.createIntent(activity, address));
        }
    }

    @Override
    public void openEditAddress(Address address, ProfileKind selectAddressFrom) {
        // Only the source is null-checked. The address may be null and is passed to the intent as
        // is.
        Intrinsics.checkNotNullParameter(selectAddressFrom, "selectAddressFrom");
        Activity activity = activityHolder.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(EditAddressActivity.Companion.createIntent(activity, address, selectAddressFrom));
        }
    }
}
