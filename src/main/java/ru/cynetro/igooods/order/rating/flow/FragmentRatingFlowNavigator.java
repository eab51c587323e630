/*
 * Finds the rating bottom sheet by the tag "OrderRatingFlowBottomSheet" in the support
 * FragmentManager of the current Activity. It then either dismisses the sheet or replaces what its
 * fragmentContainer shows, using the sheet's child FragmentManager. Every lookup step does nothing
 * when the Activity, the manager or the fragment is missing. The picker screen is placed without a
 * back stack entry and the courier screen with one, so popping the child back stack returns from
 * the courier screen to the picker screen.
 */
package ru.cynetro.igooods.order.rating.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.delivery.Employee;
import ru.cynetro.igooods.order.rating.presentation.RatingFragment;
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialogFragment;

/**
 * Реализация {@link RatingFlowNavigator}, которая заменяет содержимое bottom sheet оценки
 * в текущей Activity через FragmentManager и закрывает этот bottom sheet.
 */
public final class FragmentRatingFlowNavigator implements RatingFlowNavigator {

    /** Источник текущей Activity для получения FragmentManager. */
    private final CurrentActivityProvider activityRepository;

    /**
     * Throws at construction if the provider is null, so later calls use it without a check.
     */
    public FragmentRatingFlowNavigator(CurrentActivityProvider activityRepository) {
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        this.activityRepository = activityRepository;
    }

    /**
     * Does nothing when there is no current Activity, no fragment with the sheet tag, or a
     * fragment under that tag that is not a CustomBottomSheetDialogFragment.
     */
    @Override
    public void dismissRatingSheet() {
        final var activity = activityRepository.getCurrentActivity();
        final FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
        final Fragment fragment = manager != null ? manager.findFragmentByTag("OrderRatingFlowBottomSheet") : null;
        var sheet = fragment instanceof CustomBottomSheetDialogFragment ? (CustomBottomSheetDialogFragment) fragment : null;
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    /**
     * Заменяет содержимое bottom sheet переданным фрагментом.
     *
     * @param fragment фрагмент оценки
     * @param addToBackStack добавлять ли замену в back stack
     */
    private void replaceSheetContent(Fragment fragment, boolean addToBackStack) {
        final var activity = activityRepository.getCurrentActivity();
        final FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : null;
        final Fragment fragment2 = manager != null ? manager.findFragmentByTag("OrderRatingFlowBottomSheet") : null;
        // The transaction runs on the sheet's child manager, so fragmentContainer is looked up
        // inside the sheet and the sheet itself stays in place.
        final FragmentManager childManager = fragment2 != null ? fragment2.getChildFragmentManager() : null;
        FragmentTransaction transaction2 = null;
        if (childManager != null) {
            FragmentTransaction transaction = childManager.beginTransaction();
            if (transaction != null) {
                transaction.replace(R.id.fragmentContainer, fragment);
                transaction2 = transaction;
            }
        }
        if (addToBackStack && transaction2 != null) {
            transaction2.addToBackStack(fragment.getTag());
        }
        if (transaction2 != null) {
            // commitAllowingStateLoss commits even after the Activity has saved its state instead
            // of throwing, at the cost that this change can be lost when that state is restored.
            transaction2.commitAllowingStateLoss();
        }
    }

    @Override
    public void showPickerRating(long orderId, Employee picker, double totalPrice) {
        Intrinsics.checkNotNullParameter(picker, "picker");
        replaceSheetContent(RatingFragment.FACTORY.newInstance(orderId, picker, true, totalPrice), false);
    }

    @Override
    public void showCourierRating(long orderId, Employee courier, double totalPrice) {
        Intrinsics.checkNotNullParameter(courier, "courier");
        replaceSheetContent(RatingFragment.FACTORY.newInstance(orderId, courier, false, totalPrice), true);
    }
}
