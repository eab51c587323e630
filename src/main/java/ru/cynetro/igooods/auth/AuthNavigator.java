/*
 * Routes the sign-in screens through whichever activity CurrentActivityProvider reports as
 * current, and each method does nothing when there is none. Phone confirmation pushes an
 * AuthCodeFragment in one of two ways. Inside AuthContainerActivity it goes into the activity's
 * own fragment manager. Anywhere else it goes into the child fragment manager of the calling
 * fragment's parent, so the same flow works full screen or nested in a dialog. Back handling only
 * acts in the nested case. The class can also start LaunchActivity or show the support contacts
 * dialog.
 */
package ru.cynetro.igooods.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.auth.confirm.AuthCodeFragment;
import ru.cynetro.igooods.support2.SupportEntryPoint;
import ru.cynetro.igooods.support2.SupportFragment;
import ru.cynetro.igooods.ui.auth.container.AuthContainerActivity;
import ru.cynetro.igooods.ui.launch.LaunchActivity;

public final class AuthNavigator {
    /**
     * Looked up on every call rather than cached, so each navigation targets the activity that is
     * current at that moment.
     */
    private final CurrentActivityProvider activityRepository;

    public AuthNavigator(CurrentActivityProvider activityRepository) {
        this.activityRepository = activityRepository;
    }

    /**
     * Acts only outside AuthContainerActivity: calls dismiss on the parent when that parent is an
     * AppCompatDialogFragment. Inside the container, or with no current activity, nothing happens.
     */
    public final void notifyFragmentBack(final Fragment fragment) {
        final AppCompatActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null && !(activity instanceof AuthContainerActivity)) {
            // requireParentFragment throws IllegalStateException when the fragment has no parent,
            // so callers outside the container must be nested in a parent fragment.
            Fragment parent = fragment.requireParentFragment();
            DialogFragment dialog;
            if (parent instanceof AppCompatDialogFragment) {
                dialog = (AppCompatDialogFragment) parent;
            } else {
                dialog = null;
            }
            if (dialog != null) {
                dialog.dismiss();
            }

        }

    }

    public final void openPhoneConfirmation(Fragment fragment, String phone, AuthEntryPoint from) {
        AppCompatActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            Fragment launch = AuthCodeFragment.Companion.newInstance(phone, from, null);
            FragmentTransaction transaction;
            if (activity instanceof AuthContainerActivity) {
                transaction = ((AuthContainerActivity) activity).getSupportFragmentManager().beginTransaction();
                // The last two animations are the pop pair, so pressing back slides the
                // confirmation screen out to the right.
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
                // Recording the replace on the back stack lets back return to the previous auth
                // screen instead of leaving the flow.
                transaction.addToBackStack(launch.getTag());
                transaction.replace(R.id.fragmentContainer, launch);
                // Unlike commit, this does not throw if the activity has already saved its state,
                // but the change can then be lost after a restore.
                transaction.commitAllowingStateLoss();
            } else {
                // Nested case: the parent fragment's own layout must contain
                // R.id.fragmentContainer, because the replace targets that id in its child
                // manager.
                transaction = fragment.requireParentFragment().getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
                transaction.addToBackStack(launch.getTag());
                transaction.replace(R.id.fragmentContainer, launch);
                transaction.commitAllowingStateLoss();
            }
        }

    }

    /**
     * Starts LaunchActivity from the current activity and leaves that activity's back stack as it
     * is.
     */
    public final void openLaunchScreen() {
        Activity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            Intent intent = LaunchActivity.Companion.createIntent(activity);
            activity.startActivity(intent);
        }
    }

    public final void showItemsDialog(List<? extends ContactItem> items) {
        FragmentActivity activity = this.activityRepository.getCurrentActivity();

        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null) {
                // The raw cast requires the list to be an ArrayList at runtime; any other List
                // implementation fails here with ClassCastException.
                SupportFragment dialog = SupportFragment.Factory.newInstance((ArrayList) items, SupportEntryPoint.AUTH);
                dialog.show(manager, dialog.getTag());
            }
        }

    }

}
