/*
 * Shows the given orders as a list in a dialog, lets the user pick one, and reports the chosen id
 * to the target fragment before dismissing itself. createPresenter reads the "orders" argument
 * written by Factory.newInstance, builds a DI component and injects the presenter field.
 * setupRecycler then hands that presenter to the adapter as its row callback. The presenter pushes
 * rows through setData, and they reach the adapter only while it is held, between onStart and
 * onStop. A row selection travels from the adapter to the presenter, through the view state and
 * back to onOrderChosen here; a click on the root layout dismisses the dialog without a choice.
 */
package ru.cynetro.igooods.orderchooser;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.di.orderchooser.OrderChooserModule;
import ru.cynetro.igooods.di.orderchooser.ScreenComponent;
import ru.cynetro.igooods.ui.base.MvpDialogFragment;
import ru.cynetro.igooods.orderchooser.adapter.OrderChooserAdapter;
import ru.cynetro.igooods.orderchooser.item.OrderChooserItem;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class OrderChooserDialog extends MvpDialogFragment implements OrderChooserView {
    /**
     * Single shared factory instance; the marker argument passed to its constructor is ignored.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Assigned by injection in createPresenter, by the binder's bind or by PresenterInjector; read
     * through getPresenter, which throws while it is still null.
     */
    public OrderChooserPresenter presenter;
    /**
     * Held only while the dialog is started: it is null after onStop until onStart takes it back
     * from the RecyclerView, and setData skips updates while it is null.
     */
    private OrderChooserAdapter adapter;

    /**
     * Needs the inflated view; the not-null check throws if the layout has no view with the
     * layoutRootView id, so call it only from onViewCreated or later.
     */
    private final void setupDismissOnTap() {
        View view = getView();
        View rootView = view == null ? null : view.findViewById(ResourceIds.layoutRootView);
        Intrinsics.checkNotNullExpressionValue(rootView, "layoutRootView");

        // Any click on the root area dismisses the dialog without reporting a choice to the
        // target.
        ViewExtensionsKt.setOnClickCompat(rootView, new DismissListener());
    }

    /**
     * Creates a new adapter bound to the presenter, so the presenter must already be injected or
     * getPresenter throws; getView must also be non-null here.
     */
    private final void setupRecycler() {
        adapter = new OrderChooserAdapter(getPresenter());
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.recyclerView))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.recyclerView))).setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both setups look views up through getView, which returns the inflated layout from this
        // point on.
        setupRecycler();
        setupDismissOnTap();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // getWindow can return null, so each change to the window is guarded separately.
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(2);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Replaces the window background with the black_60 color resource, wrapped in an
            // InsetDrawable with zero inset on every side.
            window2.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), R.color.black_60)), 0));
        }
        return dialog;
    }

    public final OrderChooserPresenter getPresenter() {
        OrderChooserPresenter orderChooserPresenter = this.presenter;
        if (orderChooserPresenter != null) {
            return orderChooserPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final OrderChooserPresenter createPresenter() {
        ScreenComponent.Builder builder = ScreenComponent.builder();
        // The "orders" key matches the one written by Factory.newInstance; a dialog created
        // without that argument fails the not-null check below.
        ArrayList parcelableArrayList = requireArguments().getParcelableArrayList("orders");
        Intrinsics.checkNotNull(parcelableArrayList);
        Intrinsics.checkNotNullExpressionValue(parcelableArrayList, "requireArguments().getPa\u2026leArrayList(ARG_ORDERS)!!");
        builder.module(new OrderChooserModule(parcelableArrayList));
        builder.appComponent(App.Companion.getInstance().getComponent2());
        // inject assigns this.presenter, which getPresenter then returns; without this call
        // getPresenter would throw.
        builder.build().inject(this);

        return getPresenter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The CustomDialog theme is applied in onCreate so it is already set when onCreateDialog
        // builds the dialog.
        setStyle(0, R.style.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return inflater.inflate(R.layout.fragment_order_chooser_dialog, container, false);
    }

    @Override
    public void setData(List<? extends OrderChooserItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        OrderChooserAdapter orderChooserAdapter = this.adapter;
        if (orderChooserAdapter != null) {
            // Replaces every row; when no adapter is held (dialog stopped, or view not yet set up)
            // the data is dropped here.
            orderChooserAdapter.setItems(data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        RecyclerView recyclerView = view == null ? null : (RecyclerView) view.findViewById(ResourceIds.recyclerView);
        // After a stop the field is null, but the RecyclerView still holds the adapter set in
        // setupRecycler, so that instance and its items are taken back instead of creating a new
        // one.
        if (this.adapter == null && recyclerView != null && recyclerView.getAdapter() instanceof OrderChooserAdapter) {
            this.adapter = (OrderChooserAdapter) recyclerView.getAdapter();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released on stop; setData calls are ignored until the dialog starts again.
        this.adapter = null;
    }

    @Override
    public void onOrderChosen(long orderId) {
        // The chosen id goes to the fragment set as this dialog's target, if there is one.
        Fragment fragment = getTargetFragment();
        // A target that does not implement the listener gets no callback, but the dialog is still
        // dismissed.
        if (!(fragment instanceof OrderChooserListener)) {
            fragment = null;
        }
        OrderChooserListener listener = (OrderChooserListener) fragment;
        if (listener != null) {
            listener.onOrderChosen(orderId);
        }
        // Dismissal happens in every case, with or without a listener.
        dismiss();
    }

    /**
     * Builds dialog instances with their order list stored in the arguments bundle.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The list is cast to ArrayList for putParcelableArrayList, so passing any other List
         * implementation throws ClassCastException; the orders are read back in createPresenter
         * under the same "orders" key.
         */
        public final DialogFragment newInstance(List<Order> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            OrderChooserDialog dialog = new OrderChooserDialog();
            Bundle arguments = new Bundle();
            arguments.putParcelableArrayList("orders", (ArrayList) list);
            Unit unit = Unit.INSTANCE;
            dialog.setArguments(arguments);
            return dialog;
        }

        /**
         * Public constructor used to create FACTORY; the marker parameter is not used.
         */
        public Factory(DefaultConstructorMarker motive) {
            this();
        }
    }

    /**
     * Click handler for the root view; invoke dismisses the enclosing dialog and returns Unit.
     */
    final class DismissListener extends Lambda<Unit> implements Function0<Unit> {
        public final void dismissDialog() {
            dismiss();
        }

        @Override
        public Unit invoke() {
            dismissDialog();
            return Unit.INSTANCE;
        }

        DismissListener() {
            // Arity 0: the function takes no arguments.
            super(0);
        }
    }
}
