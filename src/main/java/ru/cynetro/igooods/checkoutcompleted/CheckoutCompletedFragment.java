/*
 * Hosts the checkout-completed screen under an MVP presenter. Factory.newInstance stores the order
 * id, delivery slot and first-order flag in the arguments. createPresenter reads them back to
 * build a Dagger component that supplies the presenter. onViewCreated wires the buttons and the
 * product grid. The presenter then pushes CheckoutCompletedState objects into showState, which
 * sets the visibility of the shimmer, note, email block and list and feeds products to the
 * adapter. Button and keyboard actions go back to the presenter as navigateToOrder or submitEmail
 * calls.
 */
package ru.cynetro.igooods.checkoutcompleted;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.checkout.timeslot.di.DaggerTimeSlotComponent;
import ru.cynetro.igooods.checkout.timeslot.di.TimeSlotModule;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.detail.AddToCartListener;
import ru.cynetro.igooods.common.fragment.LayoutFragment;
import ru.cynetro.igooods.productlist.ProductsAdapterListener;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

/**
 * Post-checkout screen showing the delivery time, a first-order note, an optional email field and
 * a product grid. Widgets are looked up again through getView() each time they are used.
 */
public final class CheckoutCompletedFragment extends LayoutFragment implements CheckoutCompletedView, AddToCartListener {

    /**
     * Created in initProductsList and set to null in onDestroyView, so it is non-null only while a
     * view exists; showState checks it before pushing items.
     */
    private ProductsAdapter productsAdapter;
    private final int layoutId = R.layout.fragment_checkout_completed;

    /**
     * Current presenter attached to the view.
     */
    public CheckoutCompletedPresenter presenter;

    /**
     * Needs both the view and the presenter to be in place. With no view, the cast yields null and
     * the next call throws; with no presenter, getPresenter throws. The grid has two columns and
     * nested scrolling off; the viewing listener only null-checks its argument.
     */
    private void initProductsList() {
        productsAdapter = new ProductsAdapter(new ProductsAdapterListener(this, getPresenter()), new ProductViewingListener() {
            @Override
            public void onProductViewed(@NotNull Product product) {
                Intrinsics.checkNotNullParameter(product, "product");
            }
        });
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.productsList)))
                .setLayoutManager(new GridLayoutManager(getActivity(), 2));
        View view1 = getView();
        ((RecyclerView) (view1 == null ? null : view1.findViewById(ResourceIds.productsList)))
                .setNestedScrollingEnabled(false);
        View view2 = getView();
        ((RecyclerView) (view2 != null ? view2.findViewById(ResourceIds.productsList) : null)).setAdapter(productsAdapter);
    }

    /**
     * Wires three inputs. The edit-order button calls navigateToOrder. The finish button and the
     * keyboard action on the email field both submit the field's text through submitEmail.
     * checkNotNullExpressionValue throws if a button is missing from the view.
     */
    private void initButtons() {
        View view = getView();
        View view1;
        if (view == null) {
            view1 = null;
        } else {
            view1 = view.findViewById(ResourceIds.editOrderButton);
        }
        Intrinsics.checkNotNullExpressionValue(view1, "editOrderButton");
        // Function0 wrapper that ViewExtensionsKt.setOnClick calls; invoke runs the action and
        // returns Unit.
        final class EditOrderAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            public final void run() {
                getPresenter().navigateToOrder();
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            EditOrderAction() {
                super(0);
            }
        }

        ViewExtensionsKt.setOnClick(view1, new EditOrderAction());
        View view2 = getView();
        View view3;
        if (view2 == null) {
            view3 = null;
        } else {
            view3 = view2.findViewById(ResourceIds.navigateFinishButton);
        }
        Intrinsics.checkNotNullExpressionValue(view3, "navigateFinishButton");
        final class NavigateFinishAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            public final void run() {
                CheckoutCompletedPresenter presenter = getPresenter();
                View view = getView();
                Object text = ((TextInputEditText) (view == null ? null : view.findViewById(ResourceIds.emailInput))).getText();
                // A null Editable becomes the empty string, so submitEmail always gets a non-null
                // string.
                if (text == null) {
                    text = "";
                }

                presenter.submitEmail(text.toString());
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            NavigateFinishAction() {
                super(0);
            }
        }

        ViewExtensionsKt.setOnClick(view3, new NavigateFinishAction());
        View view4 = getView();
        ((TextInputEditText) (view4 == null ? null : view4.findViewById(ResourceIds.emailInput))).setOnEditorActionListener((textView, actionId, event) -> onEditorAction(CheckoutCompletedFragment.this, textView, actionId, event));
    }

    /**
     * Submits the email only for action ids 2 and 6, but returns true for every id, so every
     * editor action counts as handled.
     */
    private static final boolean onEditorAction(CheckoutCompletedFragment fragment, TextView textView, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (actionId == 2 || actionId == 6) {
            CheckoutCompletedPresenter presenter = fragment.getPresenter();
            View view = fragment.getView();
            Object text = ((TextInputEditText) (view == null ? null : view.findViewById(ResourceIds.emailInput))).getText();
            if (text == null) {
                text = "";
            }

            presenter.submitEmail(text.toString());
        }

        return true;
    }

    /**
     * @see Fragment#onViewCreated(View, Bundle)
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both init methods look widgets up through getView(), which already returns this view at
        // this point; buttons are wired before the grid.
        initButtons();
        initProductsList();
    }

    @Override
    public void showState(@NonNull CheckoutCompletedState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // count() supplies the shimmer visibility: 0 while loading and 8 once loaded. The direct
        // getView() calls here are not null-checked, so showState must only run while the view
        // exists.
        getView().findViewById(ResourceIds.shimmerLayout).setVisibility(state.count());
        View view = getView();
        View view1;
        if (view == null) {
            view1 = null;
        } else {
            view1 = view.findViewById(ResourceIds.deliveryTimeView);
        }

        Intrinsics.checkNotNullExpressionValue(view1, "deliveryTimeView");
        ViewExtensionsKt.setTextValue((TextView) view1, state.getDeliveryTime());
        getView().findViewById(ResourceIds.firstOrderText).setVisibility(state.getFirstOrderVisibility());
        getView().findViewById(ResourceIds.emailLayout).setVisibility(state.getEmailVisibility());
        List<ProductWrapper> products = state.getProducts();
        // A null list (the loading state, or the loaded state after an error) leaves the adapter's
        // current items in place.
        if (products != null) {
            ProductsAdapter productsAdapter = this.productsAdapter;
            // After onDestroyView clears the adapter, later states skip setItems.
            if (productsAdapter != null) {
                productsAdapter.setItems(products);
            }
        }

        // Applied after the items are set: the loading state hides the list with 8, the loaded
        // state shows it with 0.
        getView().findViewById(ResourceIds.productsList).setVisibility(state.getProductsVisibility());
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    /**
     * If the field is unset, Intrinsics.throwUninitializedPropertyAccessException is called and
     * then null is thrown, so callers never receive null.
     */
    public final CheckoutCompletedPresenter getPresenter() {
        CheckoutCompletedPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            return presenter;
        }
    }

    /**
     * Called through PresenterFieldBinding.providePresenter. It reads the three arguments written
     * by Factory.newInstance, so the keys in both places must match, and a missing delivery_time
     * fails checkNotNull. The result is getPresenter() read after inject(this), so it exists only
     * if injection has set the field; otherwise getPresenter throws.
     */
    public final CheckoutCompletedPresenter createPresenter() {
        DaggerTimeSlotComponent.TimeSlotComponentBuilder builder = DaggerTimeSlotComponent.builder();
        long orderId = requireArguments().getLong("order_id");
        Parcelable deliveryTimeParcelable = requireArguments().getParcelable("delivery_time");
        Intrinsics.checkNotNull(deliveryTimeParcelable);
        Intrinsics.checkNotNullExpressionValue(deliveryTimeParcelable, "requireArguments().getPa\u2026able(ARG_DELIVERY_TIME)!!");
        TimeSlot deliveryTime = (TimeSlot) deliveryTimeParcelable;
        boolean firstOrder = requireArguments().getBoolean("first_order");
        TimeSlotModule module = new TimeSlotModule(orderId, deliveryTime, firstOrder);
        builder.timeSlotModule(module);
        builder.parentComponent(App.Companion.getInstance().getComponent2());
        builder.build().inject(this);
        return this.getPresenter();
    }

    @Override
    public void onDestroyView() {
        // Drops the adapter with the view; initProductsList builds a new one on the next
        // onViewCreated.
        super.onDestroyView();
        this.productsAdapter = null;
    }

    @Override
    public void onAddToCart(@NotNull Product product, int position, long cartId) {
        Intrinsics.checkNotNullParameter(product, "product");
        getPresenter().onProductViewed(product, position, cartId);
    }

    /**
     * The construction path that fills the arguments createPresenter reads; reached through
     * FACTORY.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Example: newInstance(42, slot, true) gives a fragment whose arguments hold order_id 42,
         * the slot under delivery_time and first_order true.
         */
        public final CheckoutCompletedFragment newInstance(long orderId, @NotNull TimeSlot deliveryTime, boolean firstOrder) {
            Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");
            CheckoutCompletedFragment fragment = new CheckoutCompletedFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("order_id", orderId);
            arguments.putParcelable("delivery_time", deliveryTime);
            arguments.putBoolean("first_order", firstOrder);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(arguments);
            return fragment;
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Factory FACTORY = new Factory(null);
}
