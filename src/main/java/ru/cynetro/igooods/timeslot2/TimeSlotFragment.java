/*
 * Bottom-sheet fragment that shows time slots in a ViewPager2 and sends user actions to its
 * presenter. onViewCreated attaches the pager adapter and four click handlers. onResume and
 * onPause add and remove the page-change callback, so swipes reach the presenter only while the
 * fragment is resumed. The presenter replies through three calls: showAction for rendering state,
 * selectParent for page jumps, and showSelectedTimeSlot for the final choice, which notifies the
 * target fragment and then dismisses the sheet. createPresenter builds the presenter from the
 * argument bundle whose keys newInstance writes.
 */
package ru.cynetro.igooods.timeslot2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.di.component.timeslot.FragmentComponent;
import ru.cynetro.igooods.di.component.timeslot.ScreenModule;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment;
import ru.cynetro.igooods.checkout2.CheckoutFragment;
import ru.cynetro.igooods.checkout.timeslot.parent.TimeSlotParentAdapter;
import ru.cynetro.igooods.timeslot.state.TimeSlotState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class TimeSlotFragment extends BaseBottomSheetDialogFragment implements TimeSlotView {

    /**
     * Entry point for building the fragment: FACTORY.newInstance fills the argument bundle that
     * createPresenter and showSelectedTimeSlot later read.
     */
    public static final Companion FACTORY = new Companion(null);

    /**
     * Public so the injector and the MVP binder can assign it directly. Other code reads it
     * through getPresenter, which fails while it is unset.
     */
    public TimeSlotPresenter presenter;

    /**
     * Only set between setupPager and onDestroyView. showAction skips updating items while it is
     * null.
     */
    private TimeSlotParentAdapter adapter;

    /**
     * Builds the adapter with a callback that hands each chosen slot to the presenter, then
     * attaches it to the pager. It must run after the view exists, as in onViewCreated; with no
     * view the lookup yields null and setAdapter throws NullPointerException.
     */
    private void setupPager() {
        // Function1 implementation: invoke casts its argument to TimeSlot, runs e, and returns
        // Unit, as the Kotlin function type requires.
        class TimeSlotSelect extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                e((TimeSlot) o);
                return Unit.INSTANCE;
            }

            public final void e(final TimeSlot it) {
                // A null slot from the adapter throws here, before the presenter is reached.
                Intrinsics.checkNotNullParameter(it, "it");
                TimeSlotFragment.this.getPresenter().onTimeSlotSelected(it);
            }

            TimeSlotSelect() {
                super(1);
            }
        }

        // The adapter is kept in the field so that later showAction calls can push new items into
        // it.
        adapter = new TimeSlotParentAdapter(new TimeSlotSelect());
        ((ViewPager2) (getView() == null ? null : getView().findViewById(ResourceIds.viewPager)))
                .setAdapter(adapter);
    }

    /**
     * Wires four views to presenter calls: the left view to selectPreviousSlot, the right view to
     * selectNextSlot, tryAgainView to refresh and okayView to retry. Each lookup is checked for
     * null, so a layout without one of these ids fails here with that view's name in the error.
     */
    private void setupButtons() {
        View view = this.getView();
        View leftView = view == null ? null : view.findViewById(ResourceIds.leftView);
        Intrinsics.checkNotNullExpressionValue(leftView, "leftView");
        class PreviousClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public final void e() {
                TimeSlotFragment.this.getPresenter().selectPreviousSlot();
            }

            @Override
            public Object invoke() {
                e();
                return Unit.INSTANCE;
            }

            PreviousClick() {
                super(0);
            }
        }

        ViewExtensionsKt.setOnClick(leftView, new PreviousClick());
        view = this.getView();
        View rightView = view == null ? null : view.findViewById(ResourceIds.rightView);
        Intrinsics.checkNotNullExpressionValue(rightView, "rightView");
        class NextClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public final void e() {
                TimeSlotFragment.this.getPresenter().selectNextSlot();
            }

            @Override
            public Object invoke() {
                e();
                return Unit.INSTANCE;
            }

            NextClick() {
                super(0);
            }
        }

        ViewExtensionsKt.setOnClick(rightView, new NextClick());
        view = this.getView();
        View tryAgainView = view == null ? null : view.findViewById(ResourceIds.tryAgainView);
        Intrinsics.checkNotNullExpressionValue(tryAgainView, "tryAgainView");
        class RefreshClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public final void e() {
                TimeSlotFragment.this.getPresenter().refresh();
            }

            @Override
            public Object invoke() {
                e();
                return Unit.INSTANCE;
            }

            RefreshClick() {
                super(0);
            }
        }

        ViewExtensionsKt.setOnClick(tryAgainView, new RefreshClick());
        view = this.getView();
        // Note the pairing: okayView triggers retry, while tryAgainView above triggers refresh.
        View okayView = view == null ? null : view.findViewById(ResourceIds.okayView);
        Intrinsics.checkNotNullExpressionValue(okayView, "okayView");
        class RetryClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public final void e() {
                TimeSlotFragment.this.getPresenter().retry();
            }

            @Override
            public Object invoke() {
                e();
                return Unit.INSTANCE;
            }

            RetryClick() {
                super(0);
            }
        }

        ViewExtensionsKt.setOnClick(okayView, new RetryClick());
    }

    @Override
    public void onResume() {
        // The callback is registered only after super.onResume, and onPause removes it, so each
        // registration is paired with one removal across resume and pause cycles.
        super.onResume();
        ((ViewPager2) (getView() == null ? null : getView().findViewById(ResourceIds.viewPager)))
                .registerOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs after onCreateView has returned the inflated layout, so getView() already returns
        // the tree that setupPager and setupButtons search.
        super.onViewCreated(view, savedInstanceState);
        // The pager comes first so that the adapter field is set before any click handler can
        // trigger a presenter call that ends in showAction.
        setupPager();
        setupButtons();
    }

    @Override
    public void showAction(final TimeSlotState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Items go into the adapter before the pager's current item is set further down, so the
        // position is applied to the new list.
        TimeSlotParentAdapter parentAdapter = this.adapter;
        if (parentAdapter != null) {
            parentAdapter.setItems(state.getItems());
        }
        ((ViewPager2) (getView() == null ? null : getView().findViewById(ResourceIds.viewPager)))
                .setVisibility(state.getSelection());
        View timeView = getView() == null ? null : getView().findViewById(ResourceIds.timeView);
        Intrinsics.checkNotNullExpressionValue(timeView, "timeView");
        ViewExtensionsKt.setTextValue((TextView) timeView, state.getTitle());
        View dateView = getView() == null ? null : getView().findViewById(ResourceIds.dateView);
        Intrinsics.checkNotNullExpressionValue(dateView, "dateView");
        ViewExtensionsKt.setTextValue((TextView) dateView, state.getCommentText());
        ((ShimmerFrameLayout) (getView() == null ? null : getView().findViewById(ResourceIds.shimmerLayout)))
                .setVisibility(state.count());
        ((LinearLayout) (getView() == null ? null : getView().findViewById(ResourceIds.contentLayout)))
                .setVisibility(state.size());
        ((LinearLayout) (getView() == null ? null : getView().findViewById(ResourceIds.errorLayout)))
                .setVisibility(state.getDividerVisibility());
        ((ViewPager2) (getView() == null ? null : getView().findViewById(ResourceIds.viewPager)))
                .setCurrentItem(state.getPosition());
        View timeSlotInfoView = getView() == null ? null : getView().findViewById(ResourceIds.timeSlotInfoView);
        Intrinsics.checkNotNullExpressionValue(timeSlotInfoView, "timeSlotInfoView");
        // The hint text is written even when getHintVisibility hides the view, so a hidden view
        // still holds the latest text.
        ViewExtensionsKt.setTextValue((TextView) timeSlotInfoView, state.getHint());
        ((TextView) (getView() == null ? null : getView().findViewById(ResourceIds.timeSlotInfoView)))
                .setVisibility(state.getHintVisibility());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.leftView)))
                .setBackgroundResource(state.getBackground());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.leftView)))
                .setImageResource(state.getLeftArrowIcon());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.leftView)))
                .setClickable(state.hasPrevious());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.leftView)))
                .setFocusable(state.hasPrevious());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.rightView)))
                .setBackgroundResource(state.getBackgroundEnd());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.rightView)))
                .setImageResource(state.getRightArrowIcon());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.rightView)))
                .setClickable(state.hasNext());
        ((ImageView) (getView() == null ? null : getView().findViewById(ResourceIds.rightView)))
                .setFocusable(state.hasNext());
    }

    /**
     * Notifies a parent that implements TimeSlotSelectListener. dismiss() runs last in every case.
     */
    @Override
    public void showSelectedTimeSlot(TimeSlot timeSlot) {
        Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
        TimeSlotSelectListener listener;
        // The target fragment is used, not the parent fragment. When no target was set this is
        // null and no listener is notified.
        Fragment parentFragment = getTargetFragment();

        if (parentFragment instanceof TimeSlotSelectListener) {
            listener = (TimeSlotSelectListener) parentFragment;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.onTimeSlotSelected(timeSlot);
        }

        // Only when the sheet was opened with an info message is a CheckoutFragment target also
        // told to retry payment, after the listener has received the slot. requireArguments throws
        // if the fragment has no arguments, which newInstance always sets.
        if (requireArguments().getString("time_slot_info_message") != null) {
            parentFragment = getTargetFragment();

            CheckoutFragment checkoutFragment;
            if (parentFragment instanceof CheckoutFragment) {
                checkoutFragment = (CheckoutFragment) parentFragment;
            } else {
                checkoutFragment = null;
            }

            if (checkoutFragment != null) {
                checkoutFragment.onPaymentRetry();
            }

        }

        dismiss();
    }

    @Override
    public void refresh() {
        // Here refresh closes the sheet. The presenter reaches it through the dispatcher's
        // FinishCommand.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_time_slot, group, false);
    }

    @Override
    public void selectParent(final int position) {
        ((ViewPager2) (getView() == null ? null : getView().findViewById(ResourceIds.viewPager)))
                .setCurrentItem(position);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView(), so any later showAction leaves the adapter items
        // alone.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public boolean isStartExpanded() {
        // Constant answer for the base sheet's start-expanded hook.
        return true;
    }

    @Override
    public boolean isFitToContents() {
        // Constant answer for the base sheet's fit-to-contents hook.
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Writes the four keys that createPresenter reads back. The slot is stored as a
         * Parcelable, and a null message turns off the payment-retry step in showSelectedTimeSlot.
         */
        public final TimeSlotFragment newInstance(long shopId, long zoneId, TimeSlot timeSlot, String message) {
            TimeSlotFragment fragment = new TimeSlotFragment();
            Bundle args = new Bundle();
            args.putLong("shop_id", shopId);
            args.putLong("zone_id", zoneId);
            args.putParcelable("time_slot", timeSlot);
            args.putString("time_slot_info_message", message);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Constructor that takes an unused marker; it is the one FACTORY uses, and it only
         * delegates to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each position delivered to onPageSelected goes to selectSlot after super.onPageSelected runs.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The position goes to the presenter unchanged; it is the pager's page index.
            TimeSlotFragment.this.getPresenter().selectSlot(position);
        }
    };

    @Override
    public void onPause() {
        ((ViewPager2) (getView() == null ? null : getView().findViewById(ResourceIds.viewPager)))
                .unregisterOnPageChangeCallback(this.pageChangeListener);
        // The callback is removed before super.onPause, matching onResume, so no page change
        // reaches the presenter while the fragment is paused.
        super.onPause();
    }

    /**
     * Call only after injection has set the field. On null,
     * Intrinsics.throwUninitializedPropertyAccessException runs, and throw null then raises
     * NullPointerException if execution reaches it.
     */
    public final TimeSlotPresenter getPresenter() {
        TimeSlotPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Builds the DI component from the argument bundle and the app-wide component, lets it inject
     * this fragment, and returns the injected field. TimeSlotPresenterProvider calls it when the
     * MVP binder needs a presenter. Arguments from newInstance are required: requireArguments
     * throws without them, a missing long key reads as 0, and if inject(this) does not set the
     * field, getPresenter throws.
     */
    public final TimeSlotPresenter createPresenter() {
        FragmentComponent.FragmentComponentBuilder builder = FragmentComponent.builder();
        ScreenModule screenModule = new ScreenModule(new TimeSlotArgs((TimeSlot) requireArguments().getParcelable("time_slot"), requireArguments().getString("time_slot_info_message"), requireArguments().getLong("shop_id"), requireArguments().getLong("zone_id")));
        builder.screenModule(screenModule);
        builder.appComponent(App.Companion.getInstance().getComponent2());
        builder.build().inject(this);
        return getPresenter();
    }
}
