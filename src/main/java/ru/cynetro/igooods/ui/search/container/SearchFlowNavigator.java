/*
 * Closes and updates the search flow from outside its fragments, working on whichever activity
 * CurrentActivityProvider reports as current. The flow is found in one of two places: as a
 * top-level fragment tagged SearchFlowFragment, or under the same tag in the child manager of the
 * OrderFlowBottomSheet fragment. In a SearchContainerActivity the flow is the whole activity, so
 * closing it finishes the activity; in other activities closing means dismissing the tagged
 * sheets. propagateSelection pushes an updated order or a cart change to the listeners behind the
 * flow, then dismisses the sheets.
 */
package ru.cynetro.igooods.ui.search.container;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.order.DetailedOrder;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.order.detail2.OrderUpdateListener;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.ui.cart.CartReloadListener;
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialogFragment;

public final class SearchFlowNavigator {

    /**
     * Queried on each call and not stored, so every method acts on the activity that is current at
     * that moment.
     */
    private final CurrentActivityProvider activityRepository;

    public SearchFlowNavigator(CurrentActivityProvider activityRepository) {
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        this.activityRepository = activityRepository;
    }

    /**
     * Looks up both search flow sheets by tag and calls dismiss() on each. A sheet that is absent
     * or is not a CustomBottomSheetDialogFragment is skipped. Without a current activity nothing
     * happens.
     */
    private final void refreshSearchFlows() {
        CustomBottomSheetDialogFragment searchFlowSheet;
        CustomBottomSheetDialogFragment nestedSearchFlowSheet;
        Fragment nestedSearchFlow;
        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            Fragment searchFlow = activity.getSupportFragmentManager().findFragmentByTag("SearchFlowFragment");
            if (searchFlow instanceof CustomBottomSheetDialogFragment) {
                searchFlowSheet = (CustomBottomSheetDialogFragment) searchFlow;
            } else {
                searchFlowSheet = null;
            }
            if (searchFlowSheet != null) {
                searchFlowSheet.dismiss();
            }
            // The search flow may also be nested inside the order flow bottom sheet
            Fragment orderFlow = activity.getSupportFragmentManager().findFragmentByTag("OrderFlowBottomSheet");
            if (orderFlow != null) {
                FragmentManager orderFlowManager = orderFlow.getChildFragmentManager();
                if (orderFlowManager != null) {
                    nestedSearchFlow = orderFlowManager.findFragmentByTag("SearchFlowFragment");
                } else {
                    nestedSearchFlow = null;
                }
            } else {
                nestedSearchFlow = null;
            }
            if (nestedSearchFlow instanceof CustomBottomSheetDialogFragment) {
                nestedSearchFlowSheet = (CustomBottomSheetDialogFragment) nestedSearchFlow;
            } else {
                nestedSearchFlowSheet = null;
            }
            if (nestedSearchFlowSheet != null) {
                nestedSearchFlowSheet.dismiss();
            }
        }
    }

    /**
     * Does nothing when there is no current activity.
     */
    public final void closeSearchFlow() {
        Activity currentActivity = activityRepository.getCurrentActivity();
        if (currentActivity != null) {
            // In the container activity the search screen is the activity itself, so it is
            // finished with the same slide-back animation as its back press, and no sheets are
            // looked up.
            if (currentActivity instanceof SearchContainerActivity) {
                currentActivity.finish();
                currentActivity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                return;
            }
            refreshSearchFlows();
        }
    }

    /**
     * Example: a pair of (order, null) notifies the order listeners and dismisses the sheets once,
     * while (null, middle) only reloads the cart listener and then dismisses.
     */
    public final void propagateSelection(Fragment fragment, Pair<DetailedOrder, MiddleOrder> pair) {
        CartReloadListener cartReloadListener;
        OrderUpdateListener searchFlowListener;
        FragmentManager orderFlowManager;
        Fragment nestedSearchFlow;
        Fragment nestedSearchFlowTarget;
        Fragment searchFlowTarget;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(pair, "pair");
        FragmentActivity activity = activityRepository.getCurrentActivity();
        // Nothing is propagated inside SearchContainerActivity or when there is no current
        // activity.
        if (activity != null && !(activity instanceof SearchContainerActivity)) {
            // Either half of the pair may be null; each non-null half is handled on its own, and
            // with both set the sheets are dismissed after each half.
            DetailedOrder detailedOrder = (DetailedOrder) pair.getFirst();
            if (detailedOrder != null) {
                Fragment searchFlow = activity.getSupportFragmentManager().findFragmentByTag("SearchFlowFragment");
                OrderUpdateListener orderUpdateListener = null;
                if (searchFlow != null) {
                    // The listener is looked up on the object that getTargetFragment() returns for
                    // the flow, not on the flow fragment itself.
                    searchFlowTarget = searchFlow.getTargetFragment();
                } else {
                    searchFlowTarget = null;
                }
                if (searchFlowTarget instanceof OrderUpdateListener) {
                    searchFlowListener = (OrderUpdateListener) searchFlowTarget;
                } else {
                    searchFlowListener = null;
                }
                if (searchFlowListener != null) {
                    searchFlowListener.onOrderUpdated(detailedOrder);
                }
                // The nested flow gets the same update, so a search opened inside the order flow
                // sheet is notified as well; if both flows exist, each target is notified.
                Fragment orderFlow = activity.getSupportFragmentManager().findFragmentByTag("OrderFlowBottomSheet");
                if (orderFlow != null) {
                    orderFlowManager = orderFlow.getChildFragmentManager();
                } else {
                    orderFlowManager = null;
                }
                if (orderFlowManager != null) {
                    nestedSearchFlow = orderFlowManager.findFragmentByTag("SearchFlowFragment");
                } else {
                    nestedSearchFlow = null;
                }
                if (nestedSearchFlow != null) {
                    nestedSearchFlowTarget = nestedSearchFlow.getTargetFragment();
                } else {
                    nestedSearchFlowTarget = null;
                }
                if (nestedSearchFlowTarget instanceof OrderUpdateListener) {
                    orderUpdateListener = (OrderUpdateListener) nestedSearchFlowTarget;
                }
                if (orderUpdateListener != null) {
                    orderUpdateListener.onOrderUpdated(detailedOrder);
                }
                // Dismissal comes after both lookups and notifications, so the fragments are found
                // before they are removed.
                refreshSearchFlows();
            }
            MiddleOrder middleOrder = (MiddleOrder) pair.getSecond();
            if (middleOrder != null) {
                // The cart listener comes from the target of the given fragment's parent, not from
                // a tag lookup, so onReload fires only when that parent's target implements
                // CartReloadListener.
                Fragment parent = fragment.getParentFragment();
                Fragment parentTarget = parent != null ? parent.getTargetFragment() : null;
                if (parentTarget instanceof CartReloadListener) {
                    cartReloadListener = (CartReloadListener) parentTarget;
                } else {
                    cartReloadListener = null;
                }
                if (cartReloadListener != null) {
                    cartReloadListener.onReload();
                }
                refreshSearchFlows();
            }
        }
    }
}
