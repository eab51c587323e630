/*
 * Bottom sheet host for the order rating flow that turns navigation button clicks into
 * OrderRatingPresenter calls and shows or hides its loader and error views when the presenter
 * asks. The order id travels as the EXTRA_ORDER_ID argument from Factory.newInstance to
 * createPresenter, which builds the presenter from the application component. The presenter field
 * is filled by OrderRatingBinder, so getPresenter works only after that binding.
 */
package ru.cynetro.igooods.order.rating.flow;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.sheet.BackHandlingBottomSheetFragment;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

/**
 * Bottom sheet фрагмент с оценкой завершённого заказа: сначала сборщика, затем курьера.
 * Показывает загрузку и ошибку, а нажатия кнопок навигации передаёт презентеру.
 */
public final class OrderRatingFragment extends RatingFlowBottomSheetFragment implements OrderRatingView {

    public static final Factory factory = new Factory(null);

    public OrderRatingPresenter presenter;

    public static final class Factory {
        private Factory() {
            super();
        }

        /**
         * The argument key must match the one read in createPresenter.
         */
        public final OrderRatingFragment newInstance(long order) {
            var fragment = new OrderRatingFragment();
            var args = new Bundle();
            args.putLong("EXTRA_ORDER_ID", order);
            var unit = Unit.INSTANCE;
            fragment.setArguments(args);
            return fragment;
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Throws an uninitialized property exception if the binder has not yet assigned presenter.
     */
    public final OrderRatingPresenter getPresenter() {
        OrderRatingPresenter current = presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return current;
    }

    public final OrderRatingPresenter createPresenter() {
        var component = App.Companion.getInstance().getComponent2();
        var ordersRepository = component.orderApi();
        var orderRatingRepository = component.cloudTipsState();
        var flowNavigator = component.ratingFlowNavigator();
        var arguments = requireArguments();
        // Bundle.getLong yields 0 when the key is absent, while requireArguments throws if the
        // fragment has no arguments at all.
        var orderId = arguments.getLong("EXTRA_ORDER_ID");
        return new OrderRatingPresenter(ordersRepository, orderRatingRepository, flowNavigator, orderId);
    }

    @Override
    protected void setupContent() {
    }

    /**
     * The superclass handler runs first; the presenter then reapplies the PICKER_RATING loader,
     * error and button settings.
     */
    @Override
    protected void onNavigationBackButtonClicked() {
        super.onNavigationBackButtonClicked();
        getPresenter().showPickerRating();
    }

    /**
     * Closing dismisses the sheet directly, without a presenter call.
     */
    @Override
    protected void onNavigationCloseTextButtonClicked() {
        super.onNavigationCloseTextButtonClicked();
        dismiss();
    }

    /**
     * The finish button maps to submitPickerRating, which completes the rating subjects and
     * dismisses the sheet.
     */
    @Override
    protected void onNavigationFinishButtonClicked() {
        super.onNavigationFinishButtonClicked();
        getPresenter().submitPickerRating();
    }

    /**
     * The next button maps to submitCourierRating, which switches to the courier screen.
     */
    @Override
    protected void onNavigationNextButtonClicked() {
        super.onNavigationNextButtonClicked();
        getPresenter().submitCourierRating();
    }

    /**
     * Throws through checkNotNullExpressionValue when the fragment has no view yet or the layout
     * lacks loaderView.
     */
    @Override
    public void showLoading() {
        View mRoot = getView();
        View loaderView = mRoot == null ? null : mRoot.findViewById(ResourceIds.loaderView);
        Intrinsics.checkNotNullExpressionValue(loaderView, "loaderView");
        ViewExtensionsKt.show(loaderView);
    }

    @Override
    public void hideLoading() {
        View mRoot = getView();
        View loaderView = mRoot == null ? null : mRoot.findViewById(ResourceIds.loaderView);
        Intrinsics.checkNotNullExpressionValue(loaderView, "loaderView");
        ViewExtensionsKt.hide(loaderView);
    }

    /**
     * The retry listener is attached on each showError and removed in hideError, so retry clicks
     * reach the presenter while the error is shown and are dropped after hideError. A missing view
     * makes the cast value null, and the setOnClickListener call then throws.
     */
    @Override
    public void showError() {
        View mRoot = getView();
        View errorView = mRoot == null ? null : mRoot.findViewById(ResourceIds.errorView);
        Intrinsics.checkNotNullExpressionValue(errorView, "errorView");
        ViewExtensionsKt.show(errorView);
        View root = getView();
        ((MaterialButton) (root != null ? root.findViewById(ResourceIds.retryButton) : null)).setOnClickListener(v -> {
            onRetryClicked(OrderRatingFragment.this, v);
        });
    }

    @Override
    public void hideError() {
        View mRoot = getView();
        View errorView = mRoot == null ? null : mRoot.findViewById(ResourceIds.errorView);
        Intrinsics.checkNotNullExpressionValue(errorView, "errorView");
        ViewExtensionsKt.hide(errorView);
        View root = getView();
        ((MaterialButton) (root == null ? null : root.findViewById(ResourceIds.retryButton))).setOnClickListener(null);
    }

    /**
     * Перезапрашивает загрузку после ошибки по нажатию кнопки повтора.
     */
    private static void onRetryClicked(OrderRatingFragment this$0, View view) {
        // retry reruns the order load, which starts again from the LOADING state.
        this$0.getPresenter().retry();
    }
}
