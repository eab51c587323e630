/*
 * A bottom sheet that shows payment options, driven by PaymentPresenter through renderState.
 * onViewCreated builds a PaymentListAdapter around the presenter and attaches it to the recycler
 * view. It then sets the apply button to dismiss the sheet and the try-again view to reload cards.
 * Each renderState call sets the visibility of the list, apply button, text, shimmer and linear
 * layout from the state, and passes the state's items to the adapter. On destroy the sheet
 * notifies a CheckoutFragment target that the card changed, and also that the payment changed if
 * the make_order_immediately argument is set.
 */
package ru.cynetro.igooods.payment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.di.checkout2.CheckoutModule;
import ru.cynetro.igooods.di.checkout2.DaggerCheckoutComponent;
import ru.cynetro.igooods.checkout2.CheckoutFragment;
import ru.cynetro.igooods.payment.list.PaymentListAdapter;
import ru.cynetro.igooods.replacement.state.ReplacementState;
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed;

public final class PaymentFragment extends BaseBottomSheetDialogFragment implements PaymentView {

    /**
     * The only Factory instance; its newInstance sets the arguments that onDestroy later reads
     * through requireArguments.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Public so that PaymentFragmentInjector and PresenterFieldBinding.bind can assign it
     * directly; getPresenter throws while it is still null.
     */
    public PaymentPresenter presenter;

    /**
     * Holds the list adapter from setupRecyclerView until onDestroyView clears it.
     */
    private PaymentListAdapter adapter;

    /**
     * Each lookup checks the result of getView() for null, and a null result is passed on to
     * setOnClick as null.
     */
    private void setupButtons() {
        View resId;
        View resId2;
        View view = getView();
        if (view == null) {
            resId = null;
        }
        else {
            resId = view.findViewById(ResourceIds.applyView);
        }
        ViewExtensionsKt.setOnClick(resId, new OnApplyClick());
        View view2 = getView();
        if (view2 == null) {
            resId2 = null;
        }
        else {
            resId2 = view2.findViewById(ResourceIds.tryAgainView);
        }
        ViewExtensionsKt.setOnClick(resId2, new OnTryAgainClick());
    }

    private void setupRecyclerView() {
        View resId;
        View resId2;
        // The adapter receives the presenter, so presenter must be set by the time onViewCreated
        // runs, or getPresenter throws here.
        PaymentListAdapter paymentListAdapter = new PaymentListAdapter(getPresenter());
        adapter = paymentListAdapter;
        View view = getView();
        if (view == null) {
            resId = null;
        }
        else {
            resId = view.findViewById(ResourceIds.recyclerView);
        }
        ((RecyclerView) resId).setLayoutManager(new LinearLayoutManagerFixed(requireContext()));
        View view2 = getView();
        if (view2 == null) {
            resId2 = null;
        }
        else {
            resId2 = view2.findViewById(ResourceIds.recyclerView);
        }
        // A zero change duration makes the item updates pushed by renderState redraw rows in place
        // without the change animation.
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) resId2).getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
        // The adapter is attached only after the layout manager and item animator are configured
        // on the same recycler view.
        View view3 = getView();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(ResourceIds.recyclerView))).setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both setup steps look views up through getView, so they run here, after onCreateView has
        // returned the inflated layout.
        setupRecyclerView();
        setupButtons();
    }

    @Override
    public void renderState(ReplacementState state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // Every visibility value comes straight from the state; the recycler view and apply button
        // both read getSpacing, so they are always shown or hidden together.
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.recyclerView))).setVisibility(state.getSpacing());
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(ResourceIds.applyView))).setVisibility(state.getSpacing());
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(ResourceIds.textView))).setVisibility(state.getSelectedIndex());
        View view4 = getView();
        ((ShimmerFrameLayout) (view4 == null ? null : view4.findViewById(ResourceIds.shimmerLayout))).setVisibility(state.count());
        View view5 = getView();
        ((LinearLayout) (view5 == null ? null : view5.findViewById(ResourceIds.linearLayout))).setVisibility(state.size());
        // This is null after onDestroyView() or before setupRecyclerView, and then the list update
        // is skipped.
        PaymentListAdapter paymentListAdapter = adapter;
        if (paymentListAdapter != null) {
            paymentListAdapter.updateItems(state.getItems());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself; the inflater must not attach it.
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public boolean isStartExpanded() {
        return true;
    }

    @Override
    public void onDestroy() {
        CheckoutFragment checkoutFragment;
        // The target fragment acts as the parent here; if there is no target, or it is not a
        // CheckoutFragment, both notifications are skipped.
        Fragment parentFragment = getTargetFragment();
        CheckoutFragment checkoutFragment3;
        if (parentFragment instanceof CheckoutFragment) {
            checkoutFragment3 = (CheckoutFragment) parentFragment;
        }
        else {
            checkoutFragment3 = null;
        }
        // onCardChanged is sent on every destroy, whatever the value of the argument flag.
        if (checkoutFragment3 != null) {
            checkoutFragment3.onCardChanged();
        }
        // requireArguments throws if no arguments were set, so the fragment must be created
        // through Factory.newInstance.
        if (requireArguments().getBoolean("make_order_immediately")) {
            Fragment parentFragment2 = getTargetFragment();
            if (parentFragment2 instanceof CheckoutFragment) {
                checkoutFragment = (CheckoutFragment) parentFragment2;
            }
            else {
                checkoutFragment = null;
            }
            if (checkoutFragment != null) {
                checkoutFragment.onPaymentChanged();
            }
        }
        // The parent notifications run before super.onDestroy().
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The reference is dropped before super.onDestroyView, so the adapter, which holds the
        // presenter, does not outlive the view.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Never returns null: if presenter is unset, this throws, either inside
     * Intrinsics.throwUninitializedPropertyAccessException or at throw null.
     */
    public final PaymentPresenter getPresenter() {
        PaymentPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Builds the checkout Dagger component on the application's AppComponent and injects this
     * fragment. The returned value is whatever injection stored in presenter, and getPresenter
     * throws if it is still unset.
     */
    public final PaymentPresenter createPresenter() {
        DaggerCheckoutComponent.Builder builder = DaggerCheckoutComponent.builder();
        builder.checkoutModule(new CheckoutModule());
        builder.appComponent(App.Companion.getInstance().getAppComponent());
        builder.build().inject(this);
        return getPresenter();
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * The flag goes under the same key that onDestroy() reads.
         */
        public final PaymentFragment newInstance(boolean makeOrderImmediately) {
            PaymentFragment paymentFragment = new PaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("make_order_immediately", makeOrderImmediately);
            Unit unit = Unit.INSTANCE;
            paymentFragment.setArguments(bundle);
            return paymentFragment;
        }

        /**
         * The Companion initializer calls this overload with null, since that is the way it
         * reaches the private constructor.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Try-again click: it starts a new card load, which first renders the empty state when the
     * load subscribes.
     */
    final class OnTryAgainClick extends Lambda implements kotlin.jvm.functions.Function0 {

        OnTryAgainClick() {
            super(0);
        }

        public final void onClick() {
            getPresenter().reloadCards();
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Apply click: it only dismisses the sheet and does not call the presenter; the checkout
     * notifications are sent from onDestroy.
     */
    final class OnApplyClick extends Lambda implements kotlin.jvm.functions.Function0 {

        OnApplyClick() {
            super(0);
        }

        public final void onClick() {
            dismiss();
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }
}
