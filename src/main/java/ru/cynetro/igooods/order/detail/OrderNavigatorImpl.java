/*
 * Carries out order flow navigation against whichever activity CurrentActivityProvider reports at
 * call time; with no current activity, no screen changes. There are two hosting modes. Inside
 * OrderContainerActivity, screens go into the activity's own fragment container and back stack. In
 * any other activity, they go into the child fragment manager of the fragment tagged
 * "OrderFlowBottomSheet". showOrder pushes screens through showInContainer, goBack pops them or
 * closes the flow once the stack is empty, and closeFlow and dismissSheet end it. The search, note
 * and rating sheets get the calling fragment as their target with request code 0.
 */
package ru.cynetro.igooods.order.detail;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.delivery.CourierType;
import ru.cynetro.igooods.delivery.Employee;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.model.search.SearchArgs;
import ru.cynetro.igooods.checkout.note.NoteFragment;
import ru.cynetro.igooods.checkout.note.NoteType;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.rate2.RateEmployeeFragment;
import ru.cynetro.igooods.ui.claimorder.SelectClaimProductsActivity;
import ru.cynetro.igooods.ui.order.container.OrderContainerActivity;
import ru.cynetro.igooods.ui.search.container.SearchBottomSheet;
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialogFragment;

import java.util.List;

public final class OrderNavigatorImpl
implements OrderNavigator {
    /**
     * Queried on every call instead of holding an activity, so the navigator follows whichever
     * activity is current.
     */
    private final CurrentActivityProvider activityRepository;

    public OrderNavigatorImpl(CurrentActivityProvider currentActivityProvider) {
        Intrinsics.checkNotNullParameter(currentActivityProvider, "activityRepository");
        this.activityRepository = currentActivityProvider;
    }

    /**
     * Dismisses the fragment found under the flow sheet tag, but only when it is a
     * CustomBottomSheetDialogFragment. No activity, no fragment under the tag, or a fragment of
     * another type leaves everything as it is.
     */
    private final void dismissOrderFlowSheet() {
        FragmentActivity activity = this.activityRepository.getCurrentActivity();
        CustomBottomSheetDialogFragment customBottomSheetDialogFragment = null;
        Fragment fragment;
        FragmentManager fragmentManager;
        if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
            fragment = fragmentManager.findFragmentByTag("OrderFlowBottomSheet");
        } else {
            fragment = null;
        }
        if (fragment instanceof CustomBottomSheetDialogFragment) {
            customBottomSheetDialogFragment = (CustomBottomSheetDialogFragment)fragment;
        }
        if (customBottomSheetDialogFragment != null) {
            customBottomSheetDialogFragment.dismiss();
        }
    }

    /**
     * Both branches use the same four slide animations, target R.id.fragmentContainer and name the
     * entry with the fragment's getTag() value, but they call addToBackStack and replace in
     * opposite order.
     */
    private final void showInContainer(Fragment fragment) {
        // The activity type picks the hosting mode; with no current activity the fragment is never
        // added.
        FragmentActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            if (activity instanceof OrderContainerActivity) {
                FragmentTransaction transaction = ((OrderContainerActivity)activity).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
                // The recorded entry lets goBack pop this screen; goBack finishes the activity
                // only once the count is back to zero.
                transaction.addToBackStack(fragment.getTag());
                transaction.replace(R.id.fragmentContainer, fragment);
                // commitAllowingStateLoss commits even after the activity's state has been saved,
                // accepting that the change can be lost when that state is restored.
                transaction.commitAllowingStateLoss();
            } else {
                // Outside the container the fragment goes into the order flow bottom sheet
                Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("OrderFlowBottomSheet");
                // Without the sheet the fragment is dropped and nothing is shown.
                if (sheet != null) {
                    FragmentManager childFragmentManager = sheet.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        if (transaction != null) {
                            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
                                    R.anim.slide_out_to_right);
                            transaction.replace(R.id.fragmentContainer, fragment);
                            transaction.addToBackStack(fragment.getTag());
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void openSearch(Fragment fragment, SearchArgs searchArgs) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(searchArgs, "searchArgs");
        // The sheet gets the calling fragment and 0 through setTargetFragment and is always shown
        // under the "SearchFlowFragment" tag. Outside the container the caller's own
        // getFragmentManager() is used, and a null manager means nothing is shown.
        AppCompatActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            SearchBottomSheet searchBottomSheet = SearchBottomSheet.Companion.newInstance(searchArgs);
            searchBottomSheet.setTargetFragment(fragment, 0);
            if (activity instanceof OrderContainerActivity) {
                searchBottomSheet.show(((OrderContainerActivity)activity).getSupportFragmentManager(), "SearchFlowFragment");
            } else {
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null) {
                    searchBottomSheet.show(fragmentManager, "SearchFlowFragment");
                }
            }
        }
    }

    @Override
    public void openNoteEditor(Fragment fragment, String comment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Opened in NOTE_UPDATE_ORDER_COMMENT mode with the given comment, which is not
                // null-checked here. It is shown through the activity's support manager in both
                // hosting modes.
                NoteFragment noteFragment = NoteFragment.FACTORY.newInstance(NoteType.NOTE_UPDATE_ORDER_COMMENT, comment);
                noteFragment.setTargetFragment(fragment, 0);
                noteFragment.show(fragmentManager, noteFragment.getTag());
            }
        }
    }

    @Override
    public void goBack() {
        // In the container, a zero count finishes the activity; otherwise popBackStack is called.
        // Elsewhere, a zero count in the sheet's child manager closes the flow sheet. A missing
        // sheet or child manager falls into the else branch, which then finds nothing, so nothing
        // happens.
        AppCompatActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            if (activity instanceof OrderContainerActivity) {
                FragmentActivity containerActivity = (OrderContainerActivity)activity;
                if (containerActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    activity.finish();
                    // Called right after finish so the closing activity uses the same slide pair
                    // that showInContainer sets for pops.
                    activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                } else {
                    // popBackStack is asynchronous; the entry goes away when the manager next runs
                    // its pending transactions.
                    containerActivity.getSupportFragmentManager().popBackStack();
                }
            } else {
                // Outside the container the flow lives in the sheet, so the sheet's child back
                // stack decides between closing and popping.
                Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("OrderFlowBottomSheet");
                boolean isBackStackEmpty = false;
                if (sheet != null) {
                    FragmentManager childFragmentManager = sheet.getChildFragmentManager();
                    if (childFragmentManager != null && childFragmentManager.getBackStackEntryCount() == 0) {
                        isBackStackEmpty = true;
                    }
                }
                if (isBackStackEmpty) {
                    this.dismissOrderFlowSheet();
                } else {
                    Fragment currentSheet = activity.getSupportFragmentManager().findFragmentByTag("OrderFlowBottomSheet");
                    if (currentSheet != null) {
                        FragmentManager childFragmentManager = currentSheet.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            childFragmentManager.popBackStack();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showOrder(Order order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // In the container this adds an activity back stack entry; elsewhere it adds one to the
        // sheet's child back stack. Either way, goBack returns from it.
        this.showInContainer(OrderDetailsFragment.FACTORY.newInstance(order));
    }

    @Override
    public void openItemSheet(TimeSlot timeSlot, long orderId, long addressId) {
        FragmentActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            if (activity instanceof OrderContainerActivity) {
                // Shown under the "OrderFlowBottomSheet" tag, the one dismissSheet looks up, so
                // dismissSheet closes it if TimeSlotFragment is a CustomBottomSheetDialogFragment.
                TimeSlotFragment.FACTORY.newInstance(orderId, addressId, timeSlot, null)
                        .show(((OrderContainerActivity)activity).getSupportFragmentManager(), "OrderFlowBottomSheet");
            } else {
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "it.supportFragmentManager.fragments");
                // The last fragment in the support manager hosts the sheet. CollectionsKt.last
                // throws NoSuchElementException when the activity has no fragments, so the null
                // check below covers only a null element.
                Fragment hostFragment = CollectionsKt.last(fragments);
                if (hostFragment != null) {
                    FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        TimeSlotFragment timeSlotFragment = TimeSlotFragment.FACTORY.newInstance(orderId, addressId, timeSlot, null);
                        // Here the tag comes from the new fragment's getTag() rather than the flow
                        // sheet tag.
                        timeSlotFragment.show(childFragmentManager, timeSlotFragment.getTag());
                    }
                }
            }
        }
    }

    @Override
    public void dismissSheet() {
        // Only closes the flow sheet; unlike closeFlow, it never finishes the container activity.
        this.dismissOrderFlowSheet();
    }

    @Override
    public void closeFlow() {
        Activity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            if (activity instanceof OrderContainerActivity) {
                // The container activity finishes without overridePendingTransition, unlike
                // goBack, so no custom slide is applied.
                activity.finish();
            } else {
                this.dismissOrderFlowSheet();
            }
        }
    }

    @Override
    public void openClaimProducts(long orderId) {
        Activity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            // Starts a separate activity from whichever activity is current, in the same way in
            // both hosting modes; the intent is built by SelectClaimProductsActivity.createIntent
            // from the order id.
            activity.startActivity(SelectClaimProductsActivity.createIntent(activity, orderId));
        }
    }

    @Override
    public void openEmployeeTypeSheet(Fragment fragment, long orderId, Employee employee, CourierType courierType) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(employee, "employee");
        Intrinsics.checkNotNullParameter(courierType, "type");
        FragmentActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Employee and courier type are wrapped into one RateEmployee. The sheet targets
                // the calling fragment with request code 0 and is shown on the activity's support
                // manager in both modes.
                RateEmployeeFragment rateEmployeeFragment = RateEmployeeFragment.factory.create(orderId,
                        new RateEmployee(employee, courierType));
                rateEmployeeFragment.setTargetFragment(fragment, 0);
                rateEmployeeFragment.show(fragmentManager, rateEmployeeFragment.getTag());
            }
        }
    }
}
